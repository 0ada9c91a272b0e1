/*
 * Banner adapter that loads each integer item into the holder's image view with Glide,
 * substituting 1 for a null item.
 */
package com.ellerix.talvivex.main.fragment

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class MyBannerAdapter(dataItem: List<Int>) : BannerImageAdapter<Int?>(dataItem)  {
    override fun onBindView(holder: BannerImageHolder?, data: Int?, position: Int, size: Int) {
        holder?.itemView?.let {
            Glide.with(it)
                .load(data ?: 1)
                .into(holder.imageView)
        }
    }
}
