/*
 * Base for MVVM activities that builds the screen in a fixed order. onCreate sets the content view
 * from setRootLayout, stores the view model from initViewModel, runs initView, applies an asset
 * font to a tv_title view if the layout has one, and calls immersiveStatusBar unless a subclass
 * opts out. One loading dialog is created on first use and shared; an atomic counter tracks
 * showLoading and hideLoading calls so they work as matched pairs. Inline reified helpers create
 * ViewBinding objects by calling the generated static inflate method through reflection.
 */
package com.ellerix.talvivex.base

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.ellerix.talvivex.base.dialog.LoadingDialog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Des: 所有MVVM Activity 的基类
 */
abstract class BaseMVVMActivity : BasActivity() {
    private var mViewModel: ViewModel? = null
    private var mLoadingDialog: Dialog? = null

    /**
     * Defaults to true; a subclass overrides this to return false so onCreate skips
     * immersiveStatusBar(true).
     */
    protected open fun isImmersiveStatusBar(): Boolean {
        return true;
    }

    abstract fun initViewModel(): ViewModel?

    /**
     * 加载根布局
     */
    abstract fun setRootLayout(): View
    abstract fun initView()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initView and setTitleTypeface, because both look
        // views up by id.
        setContentView(setRootLayout())
        mViewModel = initViewModel()
        initView()
        setTitleTypeface()
        if (isImmersiveStatusBar()) {
            immersiveStatusBar(true)
        }
    }

    private fun setTitleTypeface() {
        // The font is read from the app's assets each time onCreate runs.
        val face: Typeface = Typeface.createFromAsset(assets, "font/inter_black.ttf")
        if (findViewById<View>(R.id.tv_title) != null) {
            (findViewById<View>(R.id.tv_title) as TextView).typeface = face
        }
    }

    open fun getStatusBarHeight(): Int {
        var result = 0
        // getIdentifier returns 0 when the platform dimen is not found, so the method then returns
        // 0.
        val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = this.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Counts pending showLoading calls. For example, two shows and one hide leave 1, so the dialog
     * stays up until the second hide.
     */
    private var mLoadingCount =  AtomicInteger(0)
    override fun showLoading() {
        mLoadingCount.incrementAndGet()
        // When isNetworkUnavailable() is true, this returns after counting but before the dialog
        // is touched.
        if (isNetworkUnavailable()) {
            return
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }
        if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    override fun hideLoading() {
        // The count drops even when no dialog exists, which matches showLoading counting before
        // its early return.
        val loadingCount = mLoadingCount.decrementAndGet()
        if(mLoadingDialog == null)return
        // The dialog is dismissed only when every show has been matched by a hide and the activity
        // is still alive.
        if(loadingCount <=0 && mLoadingDialog!!.isShowing && !this@BaseMVVMActivity.isDestroyed){
            mLoadingDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a finishing
        // activity.
        mLoadingDialog?.dismiss()
        super.onDestroy()
    }

    override fun toast(resId: Int) {
        super.toast(resId)
    }

    override fun toast(msg: String) {
        super.toast(msg)
    }

    inline fun <reified VB : ViewBinding> Activity.inflate() = lazy {
        // View binding generates a static inflate(LayoutInflater) method, so invoke is called with
        // a null receiver. Because of lazy, this runs and sets the content view only on first
        // access.
        val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        val binding = inflate.invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        binding
    }

    inline fun <reified VB : ViewBinding> Dialog.inflate() = lazy {
        val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        val binding = inflate.invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        binding
    }

    /**
     * Returns the binding without attaching it to anything.
     */
    inline fun <reified VB : ViewBinding> inflateBinding(inflater: LayoutInflater): VB {
        return VB::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB
    }

    /**
     * Logs the receiver string at debug level, with "devtag" as the default tag.
     */
    fun String.log(tag: String = "devtag") {
        Log.d(tag, this)
    }

}
