/*
 * Toolbar with a back icon, a title and a right-hand slot that switches between an image and a
 * text view. setOnRightClick links the two: tapping one hides it, shows the other, records the
 * mode in isShowImage and tells the caller which one was tapped, with one 500 ms guard shared by
 * both. setOnRightTextClick instead flips the text view between two labels and replaces its click
 * listener.
 */
package com.ellerix.talvivex.base.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ellerix.talvivex.base.R
import com.ellerix.talvivex.util.MyLog

class BackToolBar : Toolbar {
    private lateinit var mIvLeft: ImageView
    private lateinit var mTvTitle: TextView
    private lateinit var mIvRight: ImageView
    private lateinit var mTvRight: TextView
    private var mLastScreenClick: Long = 0

    var isShowImage = true //设置右侧php的方式是图片还是text


    constructor(context: Context) : super(context)

    /**
     * Only this constructor inflates the layout and assigns the views, so the methods here need an
     * instance built with attributes, as when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.toolbar_title_back, this)
        mIvLeft = inflate.findViewById(R.id.ig_Back)
        mTvTitle = inflate.findViewById(R.id.tv_title)
        mIvRight = inflate.findViewById(R.id.iv_Right)
        mTvRight = inflate.findViewById(R.id.tv_content_back_right)
    }

    fun init(titleResId: Int, leftOnclick: View.OnClickListener): BackToolBar {
        mIvLeft.setOnClickListener(leftOnclick)
        // Loads the typeface from assets on every call.
        mTvTitle.typeface = Typeface.createFromAsset(context.assets, "font/inter_black.ttf")
        mTvTitle.setText(titleResId)
        return this
    }


    /**************** 左侧 ************************/
    fun setLeftOnclick(leftOnclick: View.OnClickListener): BackToolBar {
        mIvLeft.setOnClickListener(leftOnclick)
        return this
    }


    /**************** 中间 ************************/
    fun setTitleRes(titleResId: Int): BackToolBar {
        mTvTitle.setText(titleResId)
        return this
    }


    /**************** 右侧 ************************/
    fun showDeleteIcon(show: Boolean) {
        mIvRight.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setRightImage(resId: Int): BackToolBar {
        mIvRight.setImageResource(resId)
        return this
    }

    fun setRightText(resId: Int): BackToolBar {
        mTvRight.setText(resId)
        return this
    }


    var onclick: ((Boolean) -> Unit)? = null

    /**
     * The timestamp is updated only on accepted clicks: with clicks at 1000, 1300 and 1600 ms, the
     * second is rejected and the third is accepted, because 600 ms have passed since 1000.
     */
    fun isFastScreenClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        return if (curClickTime - mLastScreenClick < 500) {
            return true
        } else {
            mLastScreenClick = curClickTime
            false
        }
    }

    fun setOnRightClick(showImageFirst: Boolean = true, onclick: (Boolean) -> Unit) {
        MyLog.d(TAG, "setOnRightClick showImageFirst = $showImageFirst")
        changeToImage(showImageFirst)

        // Stored so setRightImageMode can raise the same callback when the mode is changed from
        // code.
        this.onclick = onclick
        mIvRight.setOnClickListener {
            if (isFastScreenClick()) {
                return@setOnClickListener
            }
            changeToImage(false)
            // true means the image was tapped and the slot now shows text; the text tap below
            // reports false and switches back to the image.
            onclick.invoke(true)
        }
        mTvRight.setOnClickListener {
            if (isFastScreenClick()) {
                return@setOnClickListener
            }

            changeToImage(true)
            onclick.invoke(false)
        }
    }

    fun getRightIsShowImage(): Boolean {
        return isShowImage
    }

    private fun changeToImage(isShowImg: Boolean) {
        isShowImage = isShowImg
        if (isShowImg) {
            mIvRight.visibility = View.VISIBLE
            mTvRight.visibility = View.GONE
        } else {
            mIvRight.visibility = View.GONE
            mTvRight.visibility = View.VISIBLE
        }
    }

    /**
     * Hiding leaves isShowImage unchanged; showing always returns the slot to the image.
     */
    fun rightShowAble(isShowAble: Boolean) {
        if (isShowAble) {
            changeToImage(true)
        } else {
            mIvRight.visibility = View.GONE
            mTvRight.visibility = View.GONE
        }
    }

    fun setRightImageMode(imageMode: Boolean) {
        if (imageMode) {
            changeToImage(true)
            // Reports the same values a tap would: switching to the image gives false, switching
            // to text gives true.
            onclick?.invoke(false)
        } else {
            changeToImage(false)
            onclick?.invoke(true)
        }
    }


    fun setOnRightTextClick(text1: String, text2: String, onclick: (Boolean) -> Unit) {
        mTvRight.visibility = View.VISIBLE
        mTvRight.text = text1
        // This replaces any listener set by setOnRightClick, and if the text was changed to
        // neither label, taps do nothing.
        mTvRight.setOnClickListener {
            if (mTvRight.text.equals(text1)) {
                mTvRight.text = text2
                onclick(true)
            } else if (mTvRight.text.equals(text2)) {
                mTvRight.text = text1
                onclick(false)
            }
        }
    }

    fun setRightTextGone() {
        mTvRight.text = ""
        mTvRight.visibility = View.GONE
    }

    fun setRightTextVisible() {
        mTvRight.visibility = View.VISIBLE
    }


    companion object {
        private const val TAG = "BackToolBar"
    }
}
