/*
 * Base for MVVM fragments that builds the view from setRootLayout, stores the view model and runs
 * initView inside onCreateView. Visibility is tracked through onResume and onHiddenChanged, which
 * call onShowFragment or onDismissFragment. When isImmersive is set, onShowFragment adjusts
 * fitsSystemWindows on the root or on the view found around a toolbar, and onDestroyView applies
 * the opposite settings. The class also holds one loading dialog with no reference counting, a
 * network check that suppresses that dialog, centered toasts posted to the UI thread, and a
 * CommonDialog helper that forwards button events.
 */
package com.ellerix.talvivex.base

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.base.dialog.LoadingDialog
import com.ellerix.talvivex.util.MyLog

/**
 * Des: 所有MVVM Fragment 基类
 */
abstract class BaseMVVMFragment : Fragment() {
    private var mViewModel: ViewModel? = null
    /**
     * Read by onShowFragment and onDestroyView to decide whether immersiveStatusBar runs.
     */
    var isImmersive = true
        protected set

    protected fun setIsImmersive(isImmersive: Boolean) {
        this.isImmersive = isImmersive
    }
    /**
     * If no toolbar is found, the root's fitsSystemWindows is set to isImmersive. Otherwise the
     * root gets the opposite value and the found view gets isImmersive; for example, true leaves
     * the root false and that view true. A null or non-ViewGroup root changes nothing.
     */
    protected fun immersiveStatusBar(rootView: View?, isImmersive: Boolean) {
        try {
            val mContainer = if ((rootView is ViewGroup)) rootView else null
            if (mContainer != null) {
                val toolbar = getToolbar(mContainer)
                if (toolbar == null) {
                    mContainer.fitsSystemWindows = isImmersive
                } else {
                    mContainer.fitsSystemWindows = !isImmersive
                    toolbar.fitsSystemWindows = isImmersive
                }
                if (requireActivity() is BasActivity) {
                    (requireActivity() as BasActivity).setFitSystemWindows(false)
                }
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    /**
     * Searches the children depth first and skips any child that is not a ViewGroup. A child whose
     * id is R.id.toolbar, or that is an android.widget.Toolbar, ends the search, and the method
     * returns the parent that holds it. It returns null when nothing matches.
     */
    private fun getToolbar(root: ViewGroup): View? {
        val childCount = root.childCount
        var toolBar: View? = null
        for (i in 0 until childCount) {
            val child: View = root.getChildAt(i)
            if (child is ViewGroup) {
                if (child.id == R.id.toolbar) {
                    toolBar = root
                } else if (child is Toolbar) {
                    toolBar = root
                } else {
                    toolBar = getToolbar(child)
                }
            }
            // The first match found stops the loop, so any later siblings are not searched.
            if (toolBar != null) {
                break
            }
        }
        return toolBar
    }

    abstract fun initViewModel(): ViewModel?

    /**
     * 加载根布局
     */
    abstract fun setRootLayout(): View
    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The root is built first so initView can reach its views. The container and saved state
        // are passed to no hook.
        val root: View = setRootLayout()
        MyLog.d(TAG, "onCreateView: " + javaClass.simpleName)
        mViewModel = initViewModel()
        initView()
        return root
    }

    /**
     * A single hideLoading dismisses this dialog, however many show calls came before it.
     */
    private var mLoadingDialog: Dialog? = null
    fun showLoading() {
        if (isNetworkUnavailable()) {
            return
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(requireActivity())
        }
        // The dialog is shown only if it is not already showing, so repeated calls never stack
        // dialogs.
        if (!mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    fun showCanNotCancelLoading() {
        if (isNetworkUnavailable()) {
            return
        }
        if (mLoadingDialog == null) {
            // setCanNotCancel() is applied only when this call creates the dialog. A dialog already
            // made by showLoading is reused unchanged.
            mLoadingDialog = LoadingDialog(requireActivity()).setCanNotCancel()
        }
        if (!mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.show()
        }
    }

    /**
     * A null activeNetworkInfo means there is no default network. Subclasses may override this
     * check.
     */
    open fun isNetworkUnavailable():Boolean {
        var connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        if (info == null) {
            return true
        }else{
            return false
        }
    }

    fun hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    fun toast(resId: Int) {
        if (activity != null) {
            // Posting through runOnUiThread lets callers on any thread show the toast. Nothing is
            // shown when the fragment has no activity.
            activity!!.runOnUiThread(
                Runnable {
                    val toast: Toast = Toast.makeText(
                        this@BaseMVVMFragment.context,
                        resId, Toast.LENGTH_SHORT
                    )
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
            )
        }
    }

    fun toast(msg: String?) {
        if (activity != null) {
            activity!!.runOnUiThread(
                Runnable {
                    val toast: Toast = Toast.makeText(this@BaseMVVMFragment.context, msg, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
            )
        }
    }

    open fun getStatusBarHeight(): Int {
        var result = 0
        // getIdentifier returns 0 when the dimen is not found, and the method then returns 0.
        val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = this.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    open fun showDialog(ex: String?): CommonDialog {
        return showDialog(ex,null)
    }
    /**
     * ok() dismisses the dialog and then forwards the event. ok(dialog) and cancel() only forward,
     * so the listener decides about dismissal, and close() does nothing. setCancelGone and
     * setTvTitle run after show() on the dialog that is already shown.
     */
    open fun showDialog(ex: String?,listener: CommonDialog.OnClickListener?): CommonDialog {
        val dialog = CommonDialog(requireContext())
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                dialog.dismiss()
                listener?.ok()
            }

            override fun ok(dialog: CommonDialog) {
                listener?.ok(dialog)
            }

            override fun cancel() {
                listener?.cancel()
            }

            override fun close() {}
        })
        dialog.show()
        dialog.setCancelGone()
        dialog.setTvTitle(ex)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // A fragment that is added hidden still receives onResume, so this check keeps
        // onShowFragment for fragments that are actually visible.
        if (!isHidden) {
            onShowFragment()
        }
    }

    /**
     * show and hide transactions leave the lifecycle state unchanged, so this callback is the only
     * place visibility changes are reported.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onShowFragment()
        } else {
            onDismissFragment()
        }
    }

    /**
     * show fragment
     */
    open fun onShowFragment() {
        MyLog.d(TAG, "onShowFragment: " + javaClass.simpleName)
        if (isImmersive) {
            immersiveStatusBar(view, true)
        }
    }

    /**
     * dismiss fragment
     */
    open fun onDismissFragment() {
        MyLog.d(TAG, "onDismissFragment: " + javaClass.simpleName)
    }

    override fun onDestroyView() {
        // Applies the opposite values to those set in onShowFragment. Without a toolbar the root
        // ends up false; with one, the root ends up true and the found view false. This runs
        // before super.onDestroyView, while the view is still available.
        if (isImmersive) {
            immersiveStatusBar(view, false)
        }
        MyLog.d(TAG, "onDestroyView: " + javaClass.simpleName)
        super.onDestroyView()
    }

    inline fun <reified VB : ViewBinding> Fragment.inflate() = lazy {
        // Unlike the activity version, this never sets a content view, so the caller must return
        // binding.root from onCreateView.
        inflateBinding<VB>(layoutInflater)
    }

    inline fun <reified VB : ViewBinding> inflateBinding(inflater: LayoutInflater): VB {
        return VB::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB
    }

    companion object {
        /**
         * Shared tag for the lifecycle log lines from onCreateView, onShowFragment,
         * onDismissFragment and onDestroyView.
         */
        private const val TAG = "lifecycle"
    }
}
