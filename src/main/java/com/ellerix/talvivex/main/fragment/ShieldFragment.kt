/*
 * Manages the allowed-URL list and the preset web categories for the current device. It uses the
 * same activity-scoped WebFilterViewModel as the blocked-list screen, but with vm.whiteUrlKey.
 * initView binds two RecyclerViews and requests both the category list and the URL list, and user
 * actions in either go to the view model. A successful URL edit clears the input, posts a
 * web_filter rule update, flags the host activity and reloads the list, while a successful
 * category change only posts the rule update.
 */
package com.ellerix.talvivex.main.fragment

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.WebFilterActivity
import com.ellerix.talvivex.main.adapter.WebCategoryAdapter
import com.ellerix.talvivex.main.adapter.WebUrlAdapter
import com.ellerix.talvivex.main.databinding.FragmentShieldBinding
import com.ellerix.talvivex.main.viewmodel.WebFilterViewModel
import com.ellerix.talvivex.util.GeneralUtils
import com.talvivex.firebase.service.FirebaseAnalytics

class ShieldFragment : BaseMVVMFragment() {

    lateinit var mBinding: FragmentShieldBinding
    lateinit var vm: WebFilterViewModel
    /**
     * Assigned only when DeviceManager reports a current device; later calls read it unguarded.
     */
    lateinit var deviceId: String


    private val adapter: WebUrlAdapter by lazy {
        WebUrlAdapter()
    }
    private val categoryAdapter: WebCategoryAdapter by lazy {
        WebCategoryAdapter()
    }

    override fun setRootLayout(): View {
        mBinding = FragmentShieldBinding.inflate(layoutInflater)
        return mBinding.getRoot()
    }

    override fun initViewModel(): ViewModel? {
        vm = ViewModelProvider(requireActivity()).get(WebFilterViewModel::class.java)
        // Unlike the blocked list, an empty list only hides the RecyclerView; no note view is
        // toggled.
        vm.whiteUrlListLiveData.observe(this) {
            if (it.isEmpty()) {
                mBinding.rvList.visibility = View.GONE
            } else {
                mBinding.rvList.visibility = View.VISIBLE
            }
            adapter.replaceData(it)
        }
        vm.editWhiteUrlResultLiveData.observe(this) {
            if (it) {
                sendWebSocket()
                updateAddOrEnableOrDisabled()
                // Reloads with the same arguments as the first load in initView.
                vm.getWebUrlList(deviceId, vm.whiteUrlKey, 1, 1000)
                mBinding.etWeb.setText("")
            }
        }
        vm.webCategoryLiveData.observe(this) {
            categoryAdapter.replaceData(it)
        }
        // The category list is not requested again after a change; only the rule update is posted.
        vm.webCategoryStatusResultLiveData.observe(this) {
            if (it) {
                sendWebSocket()
            }
        }
        vm.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        vm.toastLiveData.observe(this) {
            toast(it)
        }
        return vm
    }

    override fun initView() {
        val device = DeviceManager.getInstance().currentDevice
        device?.let {
            deviceId = it.device_id.toString()
        }

        adapter.bindToRecyclerView(mBinding.rvList)
        adapter.deleteFunction = {
            val dialog = CommonDialog(requireActivity())
            dialog.setTvTitle(getString(R.string.parent_sure_delete_url))
            dialog.setTvOk(R.string.delete)
            dialog.setTvOkBg(R.drawable.bg_btn_red)
            dialog.setTvCancel(R.string.unbind_cancel)
            dialog.setOnclickListener(object : CommonDialog.OnClickListener {
                override fun ok() {
                    vm.deleteWebUrl(deviceId, it, vm.whiteUrlKey)
                    dialog.dismiss()
                }

                override fun cancel() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
        categoryAdapter.bindToRecyclerView(mBinding.rvListCategory)
        // Called with a category id, its new status and its name. The host activity is flagged
        // right away, before the server answers, whereas URL edits flag it only after a true
        // result.
        categoryAdapter.checkFunction = { id, status, name ->

            vm.setWebCategory(deviceId, id, status)
            updateAddOrEnableOrDisabled()

            if (status == 1) {
                // Analytics records only status 1. For example, switching a category to 1 logs its
                // name under Web_Category, while any other status logs nothing.
                FirebaseAnalytics.onEvent(
                    "Web_Block_Preset",
                    "Web_Category",
                    name
                )
            }
        }
        mBinding.tvAdd.setOnClickListener {
            addUrl()
        }

        // Both requests go out together; their results arrive through the separate observers set
        // up in initViewModel.
        vm.getWebCategory(deviceId)
        vm.getWebUrlList(deviceId, vm.whiteUrlKey, 1, 1000)
    }

    private fun addUrl() {
        val url = mBinding.etWeb.text.toString()
        // Same check as the blocked-list screen: invalid text opens a one-button dialog and no
        // request is made.
        if (url.isNullOrEmpty() || !GeneralUtils.isWebUrl(url)) {
            val dialog = CommonDialog(requireActivity())
            dialog.setTvTitle(getString(R.string.url_not_valid))
            dialog.setTvOk(R.string.yes)
            dialog.setCancelGone()
            dialog.setOnclickListener(object : CommonDialog.OnClickListener {
                override fun ok() {
                    dialog.dismiss()
                }

                override fun cancel() {
                }
            })
            dialog.show()
        } else {
            vm.addWebUrl(deviceId, url, vm.whiteUrlKey)
        }
    }

    private fun updateAddOrEnableOrDisabled() {
        // Does nothing when hosted by any activity other than WebFilterActivity.
        if (requireActivity() is WebFilterActivity) {
            val activity = (requireActivity() as WebFilterActivity)
            activity.mAddOrEnableOrDisabled = true
        }
    }

    private fun sendWebSocket() {
        RuleUpdateHelper.postDataWithHttp("web_filter")
    }

}
