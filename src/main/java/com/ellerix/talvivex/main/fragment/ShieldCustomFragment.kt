/*
 * Manages the blocked-URL list for the current device. It loads the list through the
 * activity-scoped WebFilterViewModel, shows it in a RecyclerView, and adds or deletes entries
 * keyed by vm.blackUrlKey. User actions call the view model, and results come back through
 * LiveData observers. These observers redraw the list or, on a successful edit, clear the input,
 * post a web_filter rule update, flag the host activity and reload the list. initView uses vm, so
 * initViewModel must have run first.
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
import com.ellerix.talvivex.main.adapter.WebUrlAdapter
import com.ellerix.talvivex.main.databinding.FragmentShieldCustomBinding
import com.ellerix.talvivex.main.viewmodel.WebFilterViewModel
import com.ellerix.talvivex.util.GeneralUtils

class ShieldCustomFragment : BaseMVVMFragment() {

    lateinit var mBinding: FragmentShieldCustomBinding
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance other fragments
     * of that activity get, and its loading and toast LiveData are shared with them.
     */
    lateinit var vm: WebFilterViewModel


    /**
     * Set in initView only when DeviceManager has a current device. Every request here reads it,
     * so with a null device it stays unassigned and the first read throws, as with any lateinit.
     */
    lateinit var deviceId: String


    private val adapter: WebUrlAdapter by lazy {
        WebUrlAdapter()
    }

    override fun setRootLayout(): View {
        mBinding = FragmentShieldCustomBinding.inflate(layoutInflater)
        return mBinding.getRoot()
    }

    override fun initViewModel(): ViewModel? {
        vm = ViewModelProvider(requireActivity()).get(WebFilterViewModel::class.java)
        // An empty list hides the RecyclerView and shows tvNote instead. The adapter is refilled
        // in both cases, so stale rows are dropped.
        vm.blackUrlListLiveData.observe(this) { list ->
            if (list.isEmpty()) {
                mBinding.tvNote.visibility = View.VISIBLE
                mBinding.rvList.visibility = View.GONE
            } else {
                mBinding.tvNote.visibility = View.GONE
                mBinding.rvList.visibility = View.VISIBLE
            }
            adapter.replaceData(list)
        }
        // Only a true result acts; false leaves the typed text in place so the user can retry.
        vm.editBlackUrlResultLiveData.observe(this) {
            if (it) {
                mBinding.etWeb.setText("")
                sendWebSocket()
                updateAddOrEnableOrDisabled()
                vm.getWebUrlList(deviceId, vm.blackUrlKey, 1, 1000)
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
        // Receives the entry to delete and asks for confirmation first; the delete request is sent
        // only from ok().
        adapter.deleteFunction = {
            val dialog = CommonDialog(requireActivity())
            dialog.setTvTitle(getString(R.string.parent_sure_delete_url))
            dialog.setTvOk(R.string.delete)
            dialog.setTvOkBg(R.drawable.bg_btn_red)
            dialog.setTvCancel(R.string.unbind_cancel)
            dialog.setOnclickListener(object : CommonDialog.OnClickListener {
                override fun ok() {
                    vm.deleteWebUrl(deviceId, it, vm.blackUrlKey)
                    dialog.dismiss()
                }

                override fun cancel() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
        mBinding.tvAdd.setOnClickListener {
            addUrl()
        }
        vm.getWebUrlList(deviceId, vm.blackUrlKey, 1, 1000)
    }


    private fun addUrl() {
        val url = mBinding.etWeb.text.toString()
        // Empty or non-URL input only shows an info dialog with its cancel button hidden, so
        // nothing is sent.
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
            vm.addWebUrl(deviceId, url, vm.blackUrlKey)
        }
    }

    private fun updateAddOrEnableOrDisabled() {
        // Sets the flag only when the host is WebFilterActivity; under any other host the call
        // does nothing.
        if (requireActivity() is WebFilterActivity) {
            val activity = (requireActivity() as WebFilterActivity)
            activity.mAddOrEnableOrDisabled = true
        }
    }

    private fun sendWebSocket() {
        RuleUpdateHelper.postDataWithHttp("web_filter")
    }

}
