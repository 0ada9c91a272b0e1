/*
 * Loads a device's phone book through PhoneBatchAddViewModel, lets the user tick numbers in a
 * list, and submits the ticked ones with addNumber. initView resolves the device id, wires the
 * adapter, the select-all checkbox and the save button, requests the phone book, then obData
 * attaches observers for the contact list, the add result and the loading flag. Numbers handed in
 * by the caller are shown ticked and locked. On a successful add the screen posts a rule update
 * and a refresh signal, returns RESULT_OK with a flag extra and finishes.
 */
package com.ellerix.talvivex.main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.adapter.PhoneBatchAddAdapter
import com.ellerix.talvivex.main.data.GlobalLiveData
import com.ellerix.talvivex.main.databinding.ActivityPhoneBatchBinding
import com.ellerix.talvivex.main.viewmodel.PhoneBatchAddViewModel

/**
 * 批量添加白名单
 */
@Route(path = RoutePath.Module_Main.PHONE_BATCH_ADD)
class PhoneBatchAddActivity : BaseMVVMActivity() {

    private lateinit var mAdapter: PhoneBatchAddAdapter
    lateinit var mBinding: ActivityPhoneBatchBinding
    private lateinit var phoneAddVm: PhoneBatchAddViewModel

    /**
     * Numbers the caller passed in; null when the extra was absent, and then treated as an empty
     * array when marking rows.
     */
    private var phoneList: Array<String>? = null

    companion object {
        private const val TYPE_DEVICE_ID = "TYPE_DEVICE_ID"
        private const val TYPE_LIST_PHONE = "TYPE_LIST_PHONE"
        private const val addOrUpdateOrDeleteStr = "addOrUpdateOrDelete"

        /**
         * The list travels as a String array extra and is left out entirely when null; the outcome
         * comes back to the caller under requestCode.
         */
        fun start(context: AppCompatActivity, deviceId: String, phoneList: List<String>?, requestCode: Int) {
            val intent = Intent(context, PhoneBatchAddActivity::class.java)
            intent.putExtra(TYPE_DEVICE_ID, deviceId)
            if(context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            phoneList?.let {
                intent.putExtra(TYPE_LIST_PHONE, it.toTypedArray())
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun setRootLayout(): View {
        mBinding = ActivityPhoneBatchBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        phoneAddVm = ViewModelProvider(this)[PhoneBatchAddViewModel::class.java]
        return phoneAddVm
    }

    /**
     * Filled in initView, from the intent extra first and from the current device otherwise; it
     * must be set before loadChildContact and addFamilyPhone read it.
     */
    private lateinit var mDeviceId:String
    override fun initView() {
        val bean = DeviceManager.getInstance().currentDevice
        val passedDeviceId = intent.getStringExtra(TYPE_DEVICE_ID)
        if (passedDeviceId != null) {
            mDeviceId = passedDeviceId
        } else if (bean != null) {
            // Otherwise the device id comes from the currently selected device.
            mDeviceId = "${bean.device_id}"
        }
        mBinding.include.igBack.setOnClickListener { this.finish() }
        mBinding.include.tvTitle.setText(R.string.call_filter)

        phoneList = intent.getStringArrayExtra(TYPE_LIST_PHONE)
        mAdapter = PhoneBatchAddAdapter()
        mAdapter.bindToRecyclerView(mBinding.rvList)

        // Runs after a row's selection changes: keeps select-all in step and dims the save button
        // to 0.6 alpha and disables it while nothing is ticked.
        mAdapter.mOnSelectFunction = {
            mBinding.cbAll.isChecked = mAdapter.isAllSelect
            if(mAdapter.selectItem.isEmpty()) {
                mBinding.btnSave.alpha = 0.6f
                mBinding.btnSave.isEnabled = false
            }else {
                mBinding.btnSave.alpha = 1f
                mBinding.btnSave.isEnabled = true
            }
        }
        mBinding.btnSave.setOnClickListener { addFamilyPhone() }

        // The request is sent before obData attaches observers; LiveData hands its latest value to
        // an observer once it becomes active, so a result that arrives early is still shown.
        loadChildContact()

        // By the time the click listener runs the checkbox has already toggled, so isChecked is
        // the new state applied to every row.
        mBinding.cbAll.setOnClickListener {
            mAdapter.setAllSelect(mBinding.cbAll.isChecked)
            if(mAdapter.selectItem.isEmpty()) {
                mBinding.btnSave.alpha = 0.6f
                mBinding.btnSave.isEnabled = false
            }else {
                mBinding.btnSave.alpha = 1f
                mBinding.btnSave.isEnabled = true
            }
        }

        obData()
    }

    private fun addFamilyPhone() {
        val selectItem = mAdapter.selectItem
        // Kept as a guard even though the button is disabled while the selection is empty.
        if(selectItem.isEmpty()) {
            toast(getString(R.string.parent_select_first))
            return
        }

        phoneAddVm.addNumber(mDeviceId,selectItem)
    }

    private fun obData() {
        // Each contact matching a passed-in number becomes selected and disabled, and the labelled
        // continue skips the reset; every other contact is reset to unselected and enabled.
        // Example: passed ["123"], contacts 123 and 456 give 123 locked on and 456 free and off.
        phoneAddVm.phoneList.observe(this){
            if(it.isEmpty()) {
                showEmptyView()
            }else {
                // Numbers already passed in are shown selected and locked
                outer@ for (bean in it) {
                    for (item in phoneList ?: emptyArray()) {
                        if(item == bean.number) {
                            bean.select = true
                            bean.enable = false
                            continue@outer
                        }
                    }
                    bean.select = false
                    bean.enable = true
                }
                mAdapter.replaceData(it)
                showDataView()
            }
        }

        phoneAddVm.addResult.observe(this){
            if(it == true) {
                // Notifies listeners elsewhere that the family phone rules and the phone list
                // changed before returning the result.
                RuleUpdateHelper.postDataWithHttp("family_phone")
                GlobalLiveData.refreshPhoneList.postValue(true)
                var intent = Intent()
                intent.putExtra(addOrUpdateOrDeleteStr, true)
                setResult(RESULT_OK, intent)
                finish()
                toast(getString(R.string.add_success))
            }else {
                toast(getString(R.string.add_fail))
            }
        }

        phoneAddVm.loadingLiveData.observe(this){
            if(it) showLoading()
            else hideLoading()
        }

    }

    private fun loadChildContact() {
        phoneAddVm.getPhoneBook(mDeviceId)
    }

    /**
     * An empty phone book hides the list and shows the empty layout instead.
     */
    private fun showEmptyView() {
        mBinding.layEmpty.llEmpty.visibility = View.VISIBLE
        mBinding.rvList.visibility = View.GONE

    }

    private fun showDataView() {
        mBinding.layEmpty.llEmpty.visibility = View.GONE
        mBinding.rvList.visibility = View.VISIBLE
        // When the adapter reports isDisabled, select-all is locked checked; otherwise it is
        // checked only when the selected count equals the row count, e.g. 3 of 3.
        if (mAdapter.isDisabled) {
            mBinding.cbAll.isEnabled = false
            mBinding.cbAll.isChecked = true
        } else {
            mBinding.cbAll.isEnabled = true
            mBinding.cbAll.isChecked = mAdapter.data.size == mAdapter.selectItem.size
        }
    }
}
