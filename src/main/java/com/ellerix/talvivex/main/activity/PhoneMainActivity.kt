/*
 * Shows the current device's call-filter number list with an on/off switch, screens for adding
 * numbers, and a multi-select delete mode. initViewModel subscribes to PhoneMainViewModel results,
 * and initView wires the click handlers and starts the load with getPhoneStatus. Each status
 * result in turn requests the number list. The switch and adapter.status are kept in step, so the
 * adapter renders rows for the current state. Two flags track whether the switch or the list
 * changed, and finish reads them.
 */
package com.ellerix.talvivex.main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.adapter.PhoneMainAdapter
import com.ellerix.talvivex.main.data.GlobalLiveData
import com.ellerix.talvivex.main.databinding.ActivityFamilyPhoneBinding
import com.ellerix.talvivex.main.viewmodel.PhoneMainViewModel
import com.ellerix.talvivex.pay.dialog.VipDialog
import com.ellerix.talvivex.util.MyLog
import com.talvivex.firebase.service.FirebaseAnalytics

@Route(path = RoutePath.Module_Main.PHONE_FILTER)
class PhoneMainActivity : BaseMVVMActivity() {
    /**
     * Holds the rows, the filter status (1 on, 0 off), delete mode and the selected items.
     */
    val adapter: PhoneMainAdapter by lazy { PhoneMainAdapter() }

    /**
     * Set once a VIP user actually flips the switch. finish reads it.
     */
    private var mIsChangeFilter = false

    lateinit var mBinding: ActivityFamilyPhoneBinding

    lateinit var vm: PhoneMainViewModel

    lateinit var deviceId: String

    /**
     * Set after a successful delete or a child screen reporting a change. Once true it is never
     * cleared.
     */
    private var mAddOrUpdateOrDelete = false

    /**
     * Shown when a non-VIP user touches the switch. The buy button logs an analytics event.
     */
    val mVipDialog: VipDialog by lazy {
        VipDialog(this).setBuyBtnText(AppConfigManager.getInstance().trialDialogBtnTitle).setDayPriceText(AppConfigManager.getInstance().trialDialogBtnDesc).apply {
            btnClick = {
                FirebaseAnalytics.onEvent("Call_Filter_Conv")
            }
        }
    }

    override fun setRootLayout(): View {
        mBinding = ActivityFamilyPhoneBinding.inflate(layoutInflater)
        return mBinding.root
    }


    override fun initViewModel(): ViewModel {
        vm = ViewModelProvider(this)[PhoneMainViewModel::class.java]
        // Status 1 means enabled. Setting isChecked here is programmatic, so the switch listener
        // ignores it. The list is reloaded after every status result.
        vm.phoneStatusData.observe(this) {
            val isEnable = it.status == 1
            MyLog.d("isEnable = $isEnable")
            MyLog.d("是否开启：$isEnable")

            mBinding.switchState.isChecked = isEnable
            adapter.status = it.status
            vm.getPhoneList(deviceId)
        }
        // An empty list also hides the title delete icon, so the icon is offered only when there
        // is something to delete.
        vm.phoneData.observe(this) {
            if (it.custom.isNotEmpty()) {
                adapter.replaceData(it.custom)
                mBinding.tvEmpty.visibility = View.GONE
                mBinding.rvList.visibility = View.VISIBLE
                mBinding.layTitle.ivRight.visibility = View.VISIBLE
            } else {
                adapter.replaceData(ArrayList())
                mBinding.tvEmpty.visibility = View.VISIBLE
                mBinding.rvList.visibility = View.GONE
                mBinding.layTitle.ivRight.visibility = View.GONE
            }
        }
        vm.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // The switch was already flipped before the request. On failure it is flipped back, and
        // adapter.status follows it. For example, turning on sets status 1, and a failure restores
        // unchecked and status 0.
        vm.phoneStatusResultData.observe(this) {
            if (it) {
                //修改成功
                RuleUpdateHelper.postDataWithHttp("family_phone_state")
            } else {
                mBinding.switchState.isChecked = !mBinding.switchState.isChecked
                adapter.status = if (mBinding.switchState.isChecked) 1 else 0
                adapter.notifyDataSetChanged()
            }
        }
        // 监听刷新通讯录
        GlobalLiveData.refreshPhoneList.observe(this) {
            vm.getPhoneList(deviceId)
        }

        // On success, rule listeners and other screens are told, the list reloads, and the screen
        // leaves delete mode.
        vm.deleteResult.observe(this) {
            if (it) {
                RuleUpdateHelper.postDataWithHttp("family_phone")
                GlobalLiveData.refreshPhoneList.postValue(true)
                toast(getString(R.string.delete_success))
                vm.getPhoneList(deviceId)
                exitDeleteMode()
                mAddOrUpdateOrDelete = true
            } else {
                toast(getString(R.string.delete_fail))
            }
        }
        return vm
    }

    override fun initView() {
        mBinding.layTitle.tvTitle.text = getString(R.string.call_filter)
        mBinding.layTitle.igBack.setOnClickListener { finish() }
        mBinding.layTitle.tvContentBackRight.text = getString(R.string.cancel)
        mBinding.layTitle.ivRight.setImageDrawable(ContextCompat.getDrawable(this, com.ellerix.talvivex.main.R.drawable.ic_icon_delete))
        // Starts in normal mode, with the delete button dimmed and disabled.
        exitDeleteMode()

        // deviceId stays unassigned when there is no current device.
        val device = DeviceManager.getInstance().currentDevice
        if (device != null) {
            deviceId = device.device_id.toString()
        }
        mBinding.tvAddNumber.setOnClickListener {
            // Uses the shared request code so onActivityResult can pick up the child's change
            // flag.
            startActivityForResult(Intent(this, PhoneEditActivity::class.java), addOrUpdateRequestCode)
        }
        mBinding.tvAddFromContact.setOnClickListener {
            // Passes the numbers already listed to the batch add screen.
            PhoneBatchAddActivity.start(this, deviceId, adapter.data.map { it.number }, requestCode = addOrUpdateRequestCode)
        }
        mBinding.layTitle.tvContentBackRight.setOnClickListener {
            if (adapter.isDeleteMode) {
                exitDeleteMode()
            } else {
                enterDeleteMode()
            }
        }

        mBinding.layTitle.ivRight.setOnClickListener {
            if (adapter.isDeleteMode) {
                exitDeleteMode()
            } else {
                enterDeleteMode()
            }

        }


        // Reverts are done by setting isChecked in code. These calls reach here with isPressed
        // false and return at once, which keeps them from looping.
        mBinding.switchState.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {//用户触发的事件
                return@setOnCheckedChangeListener
            }

            // 判断是否是VIP
            if (!UserManager.getInstance().checkUserIsVip()) {
                // Undoes the user's flip before offering VIP.
                mBinding.switchState.isChecked = !mBinding.switchState.isChecked
                mVipDialog.show()
                return@setOnCheckedChangeListener
            }

            mIsChangeFilter = true
            // Turning on with no numbers asks for confirmation first. The server call then happens
            // only in that dialog's ok.
            if (isChecked) {
                adapter.status = 1
                if (adapter.itemCount == 0) {
                    //弹窗
                    showDialog()
                } else {
                    vm.setPhoneStatus(deviceId, adapter.status)
                    adapter.notifyDataSetChanged()
                }
            } else {
                adapter.status = 0
                vm.setPhoneStatus(deviceId, adapter.status)
                adapter.notifyDataSetChanged()
            }


        }

        adapter.bindToRecyclerView(mBinding.rvList)

        // Starts the chain from status to list.
        vm.getPhoneStatus(deviceId)

        // In delete mode, a tap updates the select-all box and the delete button. With 3 rows and
        // 3 selected, cbAll becomes checked. With none selected, the button is dimmed to 0.6 and
        // disabled. Outside delete mode, the tapped item opens in the editor.
        adapter.mOnSelectFunction = {
            if (adapter.isDeleteMode) {
                //判断是否全选
                mBinding.cbAll.isChecked = adapter.data.size == adapter.selectItem.size
                //判断是否可点
                if (adapter.selectItem.isEmpty()) {
                    mBinding.btnDelete.alpha = 0.6f
                    mBinding.btnDelete.isEnabled = false
                } else {
                    mBinding.btnDelete.alpha = 1f
                    mBinding.btnDelete.isEnabled = true
                }
            } else {
                PhoneEditActivity.start(this, deviceId, it, requestCode = addOrUpdateRequestCode)
            }
        }
        mBinding.btnDelete.setOnClickListener {
            showDeleteDialog()
        }
        // The box has already toggled when the click arrives, so its new state is applied to every
        // row.
        mBinding.cbAll.setOnClickListener {
            adapter.setAllSelect(mBinding.cbAll.isChecked)
            if (adapter.selectItem.isEmpty()) {
                mBinding.btnDelete.alpha = 0.6f
                mBinding.btnDelete.isEnabled = false
            } else {
                mBinding.btnDelete.alpha = 1f
                mBinding.btnDelete.isEnabled = true
            }
        }
        mBinding.tvAll.setOnClickListener {
            // The label acts as a tap on the box beside it.
            mBinding.cbAll.performClick()
        }

    }

    /**
     * If the filter or the list changed during this visit, a grade update is attempted before
     * closing.
     */
    override fun finish() {
        if (mIsChangeFilter || mAddOrUpdateOrDelete) {
            UserManager.getInstance().attemptToUpdateRealShowGrade()
        }
        super.finish()
    }

    companion object {
        private const val TYPE_CREATE = 0
        private const val TYPE_DEVICE_ID = "TYPE_DEVICE_ID"
        private const val TYPE_EDIT = 1
        private const val TYPE_FAMILY_PHONE = "TYPE_FAMILY_PHONE"
        private const val TYPE_KEY = "TYPE_KEY"
        private const val TYPE_LIST_PHONE = "TYPE_LIST_PHONE"
        /**
         * Boolean extra a child screen returns to say it changed the list.
         */
        private const val addOrUpdateOrDeleteStr = "addOrUpdateOrDelete"
        /**
         * Shared by add, batch add and edit, so all three results are handled the same way.
         */
        private const val addOrUpdateRequestCode = 1022
    }

    /**
     * Confirms turning the filter on while the list is empty. Ok sends the status already set to
     * 1. Cancel reverts the switch and status to 0 without calling the server.
     */
    private fun showDialog() {
        val dialog = CommonDialog(this)
        dialog.setTvTitle(getString(R.string.parent_sure_open_filter))
        dialog.setTvOk(R.string.yes)
        dialog.setTvCancel(R.string.unbind_cancel)
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                vm.setPhoneStatus(deviceId, adapter.status)
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }

            override fun cancel() {
                // Programmatic, so the switch listener returns early and sends nothing.
                mBinding.switchState.isChecked = false
                adapter.status = 0
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    /**
     * With nothing selected, a short message is shown instead of the confirmation.
     */
    private fun showDeleteDialog() {
        if (adapter.selectItem.isEmpty()) {
            showDialog(getString(R.string.parent_select_at_least_one))
            return
        }
        val dialog = CommonDialog(this)
        dialog.setTvTitle(getString(R.string.parent_sure_delete_white_number))
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                // The dialog is closed before the delete request starts.
                dialog.cancel()
                removeFamilyPhone()
            }

            override fun cancel() {
                dialog.cancel()
            }

        })
        dialog.setTvOk(R.string.delete)
        dialog.setTvOkBg(R.drawable.bg_btn_red)
        dialog.setTvCancel(R.string.cancel)
        dialog.show()
    }

    /**
     * Only accepts RESULT_OK with the shared request code. The flag only ever goes from false to
     * true, so a later child result cannot undo an earlier change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == addOrUpdateRequestCode) {
            data?.let {
                val addOrUpdateOrDelete = it.getBooleanExtra(addOrUpdateOrDeleteStr, false)
                if (addOrUpdateOrDelete && !mAddOrUpdateOrDelete) {
                    mAddOrUpdateOrDelete = true
                }
            }
        }


    }

    /**
     * Sends the selected ids as one comma-separated string. For ids 5, 9 and 12 it builds
     * "5,9,12". showDeleteDialog guarantees at least one id.
     */
    private fun removeFamilyPhone() {
        val deleteList = adapter.selectItem
        val stringBfBuilder = StringBuilder()
        for (index in deleteList.indices) {
            if (index != 0) {
                stringBfBuilder.append(",")
            }
            stringBfBuilder.append(deleteList[index].id)

        }
        vm.deleteNumber(stringBfBuilder.toString())

    }

    /**
     * Restores the add buttons and hides the bottom delete controls. It also resets the delete
     * button to dimmed and disabled, so the next entry into delete mode starts with it inactive.
     */
    private fun exitDeleteMode() {
        mBinding.tvAddFromContact.visibility = View.VISIBLE
        mBinding.tvAddNumber.visibility = View.VISIBLE
        mBinding.llControl.visibility = View.GONE
        adapter.setModel(false)
        adapter.notifyDataSetChanged()
        mBinding.layTitle.tvContentBackRight.visibility = View.GONE
        mBinding.layTitle.ivRight.visibility = View.VISIBLE
        mBinding.btnDelete.alpha = 0.6f
        mBinding.btnDelete.isEnabled = false
    }

    /**
     * Hides the add entry points and swaps the title delete icon for the cancel text. The
     * selection state is left unchanged.
     */
    private fun enterDeleteMode() {
        mBinding.tvAddFromContact.visibility = View.GONE
        mBinding.tvAddNumber.visibility = View.GONE
        mBinding.llControl.visibility = View.VISIBLE
        adapter.setModel(true)
        adapter.notifyDataSetChanged()
        mBinding.layTitle.tvContentBackRight.visibility = View.VISIBLE
        mBinding.layTitle.ivRight.visibility = View.GONE
    }
}
