/*
 * Pages through a list of image strings in a ViewPager, one zoomable PhotoView per page, loaded by
 * Glide with shared request options. instantiateItem builds, loads and attaches the view and
 * returns the view itself as the page key, which isViewFromObject compares by equality and
 * destroyItem removes. A tap on any page calls the callback set through setBackFun, or does
 * nothing if none is set.
 */
package com.ellerix.talvivex.home.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.ellerix.talvivex.home.R

class PhotoAdapter(
    var mContext: Context,
    private var pictInfos: List<String>
) : PagerAdapter() {
    private var mBackFun: (() -> Unit)? = null
    private var options: RequestOptions

    /**
     * Options are built once and reused by every page: memory cache on, disk cache for all data,
     * high priority, plus loading and failure drawables.
     */
    init {
        val requestOptions = RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        
        options = requestOptions
        options.placeholder(R.drawable.ic_capture_loading)
        options.error(R.drawable.ic_loading_faild)
    }

    fun setBackFun(backFun: () -> Unit) {
        mBackFun = backFun
    }

    override fun getCount(): Int {
        return pictInfos.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = PhotoView(mContext)
        imageView.background = ColorDrawable(mContext.resources.getColor(R.color.tran))
        val imgBean: String = pictInfos[position]

        Glide
            .with(mContext)
            .load(imgBean)
            .apply(options)
            .into(imageView)
        container.addView(imageView)

        imageView.setOnClickListener {
            mBackFun?.invoke()
        }
        // The image string is stored under id_tag so code holding the view can tell which image it
        // shows.
        imageView.setTag(R.id.id_tag, imgBean)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
