/*
 * Shows which permissions on the currently selected device are off or limited, using the list
 * loaded by CheckPermissionViewModel. initView reads vm, so it relies on initViewModel having run
 * first. Each emission of the list switches between three panes: an error pane for null, a
 * finished pane when nothing is off (open 0) or limited (open 2), and a content pane with both
 * counts in tvTip. In every non-null case the whole list is also handed to the adapter.
 */
package com.ellerix.talvivex.me.acivity

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.adapter.ChildPermissionAdapter
import com.ellerix.talvivex.me.data.PermissionStatus
import com.ellerix.talvivex.me.databinding.ActivityChildPermissionBinding
import com.ellerix.talvivex.me.viewmodel.CheckPermissionViewModel

@Route(path = RoutePath.Module_Me.PERMISSION_PAGE)
class ChildPermissionActivity : BaseMVVMActivity() {

    private val mBinding: ActivityChildPermissionBinding by lazy {
        ActivityChildPermissionBinding.inflate(
            layoutInflater
        )
    }

    override fun setRootLayout(): View {
        return mBinding.root
    }

    private lateinit var mDeviceCode: String

    private lateinit var vm: CheckPermissionViewModel
    private val mAdapter: ChildPermissionAdapter by lazy { ChildPermissionAdapter() }
    override fun initViewModel(): ViewModel? {
        vm = ViewModelProvider(this).get(
            CheckPermissionViewModel::class.java
        )
        vm.permissionList.observe(this) {
            // The sticky event is posted on every emission, including a null one.
            RuleUpdateHelper.postStickyData("child_permission_list")
           it?.let {
               showDataView(it)
           } ?: run {
               showError()
           }
        }
        vm.loadingLiveData.observe(this) {
            if (it) showLoading() else hideLoading()
        }
        vm.toastLiveData.observe(this) { toast(it) }
        return vm
    }


    override fun initView() {
        DeviceManager.getInstance().currentDevice?.let {
            mDeviceCode = it.device_code.toString()
        }
        vm.getPermissionList(mDeviceCode)

        mBinding.include.igBack.setOnClickListener { finish() }
        mBinding.include.tvTitle.text = getString(R.string.check_permission)
        mBinding.tvOk.setOnClickListener { finish() }
    }

    private fun showError() {
        mBinding.clError.visibility = View.VISIBLE
        mBinding.llContent.visibility = View.GONE
        mBinding.clFinish.visibility= View.GONE
    }

    private fun showFinish(){
        mBinding.clError.visibility = View.GONE
        mBinding.llContent.visibility = View.GONE
        mBinding.clFinish.visibility= View.VISIBLE
    }

    private fun showDataView(data: List<PermissionStatus>) {
        // open 0 counts as off and open 2 as low; any other value, such as 1, lands in neither
        // list.
        val offList = data.filter { it.open  == 0 }
        val lowList = data.filter { it.open == 2 }

        if(offList.isEmpty()  && lowList.isEmpty()){
            showFinish()
        } else {
            mBinding.clError.visibility = View.GONE
            mBinding.clFinish.visibility= View.GONE
            mBinding.llContent.visibility = View.VISIBLE
            // For example, with two items off and one low, the format string receives 2 and 1.
            mBinding.tvTip.text = String.format(getString(R.string.parent_permission_note),offList.size,lowList.size)
        }

        // The adapter is bound only once, and replaceData swaps the items on each later emission.
        if (mBinding.rvPermission.adapter == null) {
            mAdapter.bindToRecyclerView(mBinding.rvPermission)
        }
        // The full list is shown, including items that are neither off nor low, even in the
        // finished state.
        mAdapter.replaceData(data)
    }
}
