/*
 * Lets the user create or edit one family phone entry, a name plus a number, for a device and
 * reports the result to the calling screen. The start helper packs the device id, a create or edit
 * mode and an optional bean into the intent and launches for a result. initView reads these back
 * and prefills the fields, and the OK button validates input before calling the view model's add
 * or update. When editResult reports success, the screen requests a rule refresh, signals the
 * phone list, sets RESULT_OK and finishes. The back button and the back key both go through
 * showDialog, which only asks for confirmation when the fields differ from their starting state.
 */
package com.ellerix.talvivex.main.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.FamilyPhoneBean
import com.ellerix.talvivex.main.data.GlobalLiveData
import com.ellerix.talvivex.main.databinding.ActivityPhoneAddBinding
import com.ellerix.talvivex.main.viewmodel.PhoneEditViewModel
import com.ellerix.talvivex.util.MyLog

@Route(path = RoutePath.Module_Main.PHONE_EDIT)
class PhoneEditActivity : BaseMVVMActivity() {
    /**
     * Mode defaults to create and is overwritten from the intent extra in initView; it selects
     * both the save call and the unsaved-changes check.
     */
    private var mType = TYPE_CREATE
    lateinit var mBinding: ActivityPhoneAddBinding
    private lateinit var mFamilyPhoneViewModel: PhoneEditViewModel
    /**
     * Set in initView before any save, and only passed to addNumber, so edit mode does not depend
     * on it.
     */
    private lateinit var mDeviceId: String

    companion object {
        private const val TYPE_DEVICE_ID = "TYPE_DEVICE_ID"
        private const val TYPE_KEY = "TYPE_KEY"
        private const val TYPE_FAMILY_PHONE = "TYPE_FAMILY_PHONE"

        private const val TYPE_CREATE = 0
        private const val TYPE_EDIT = 1

        /**
         * Result extra key the caller can read after RESULT_OK to know the list changed.
         */
        private const val addOrUpdateOrDeleteStr = "addOrUpdateOrDelete"

        fun start(
            context: AppCompatActivity,
            deviceId: String,
            familyBean: FamilyPhoneBean? = null,
            requestCode: Int
        ) {
            val intent = Intent(context, PhoneEditActivity::class.java)
            intent.putExtra(TYPE_DEVICE_ID, deviceId)

            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // Edit mode needs a bean with a non-empty id; a bean whose id is null or empty still
            // opens create mode.
            if (familyBean != null && !TextUtils.isEmpty(familyBean.id)) {
                intent.putExtra(TYPE_KEY, TYPE_EDIT)
            } else {
                intent.putExtra(TYPE_KEY, TYPE_CREATE)
            }
            // The bean is passed whenever present, so a create-mode bean without an id still
            // prefills the fields.
            if (familyBean != null) {
                intent.putExtra(TYPE_FAMILY_PHONE, familyBean)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }


    override fun setRootLayout(): View {
        mBinding = ActivityPhoneAddBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mFamilyPhoneViewModel =
            ViewModelProvider(this)[PhoneEditViewModel::class.java]
        // On success, the refreshes, the result and finish run first; the toast text is still
        // chosen from mType, giving add_success in create mode.
        mFamilyPhoneViewModel.editResult.observe(this) { success: Boolean ->
            if (success) {
                MyLog.d("add or update")
                RuleUpdateHelper.postDataWithHttp("family_phone")
                // Posted only once editResult reports success.
                GlobalLiveData.refreshPhoneList.postValue(true)
                val intent = Intent()
                intent.putExtra(addOrUpdateOrDeleteStr, true)
                setResult(RESULT_OK, intent)
                finish()
                toast(getString(
                    if (mType == TYPE_CREATE) R.string.add_success else R.string.edit_success
                ))
            }
        }

        mFamilyPhoneViewModel.toastLiveData.observe(this) { toast(it) }
        // Maps the view model's loading flag onto the base activity's loading indicator.
        mFamilyPhoneViewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        return mFamilyPhoneViewModel
    }

    private var mFamilyPhoneBean: FamilyPhoneBean? = null
    override fun initView() {
        val currentDevice = DeviceManager.getInstance().currentDevice
        if (currentDevice != null) {
            // mDeviceId comes from the current device when one exists, else from the caller's extra.
            mDeviceId = currentDevice.device_id.toString()
        } else {
            mDeviceId = intent.getStringExtra(TYPE_DEVICE_ID).orEmpty()
        }
        // A missing extra falls back to create mode.
        mType = intent.getIntExtra(TYPE_KEY, TYPE_CREATE)
        mFamilyPhoneBean = intent.getParcelableExtra(TYPE_FAMILY_PHONE)
        if (mFamilyPhoneBean != null) {
            mBinding.etName.setText(mFamilyPhoneBean!!.name)
            mBinding.etNumber.setText(mFamilyPhoneBean!!.number)
        }

        mBinding.llTitle.igBack.setOnClickListener { showDialog() }
        mBinding.llTitle.tvTitle.text = getString(R.string.parent_white_list)

        mBinding.tvOk.setOnClickListener { commitFamilyPhone() }
    }

    private fun commitFamilyPhone() {
        // Name is trimmed before the empty check, so a name of only spaces is rejected; the number
        // is checked exactly as typed.
        val name = mBinding.etName.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showDialog(getString(R.string.parent_please_enter_name))
                .setTvOk(R.string.ok)
            return
        }
        val number = mBinding.etNumber.text.toString()
        if (TextUtils.isEmpty(number)) {
            showDialog(getString(R.string.parent_please_enter_number))
                .setTvOk(R.string.ok)
            return
        }
        if (mType == TYPE_CREATE) {
            // New entries carry a null id, wrapped in a one-item list because addNumber takes a
            // list.
            val bean = FamilyPhoneBean(null, name, number)
            val list: MutableList<FamilyPhoneBean> = ArrayList()
            list.add(bean)
            mFamilyPhoneViewModel.addNumber(mDeviceId, list)
        } else if (mType == TYPE_EDIT) {
            // Edit mode uses the id of the bean that came in the intent, with the edited number
            // and name.
            mFamilyPhoneViewModel.updateNumber(mFamilyPhoneBean!!.id!!, number, name)
        }
    }

    // Back key asks before leaving with unsaved changes
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // super is skipped for the back key, so the default back handling does not close the
        // screen before showDialog decides.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Create mode leaves silently only when both fields are empty; edit mode leaves silently when
     * the trimmed fields equal the bean, so changing the name "Mom" to "Mom " still counts as
     * unchanged.
     */
    private fun showDialog() {
        if (mType == TYPE_CREATE) {
            if (mBinding.etName.text.toString().isEmpty() && mBinding.etNumber.text.toString().isEmpty()) {
                finish()
                return
            }
        } else if (mType == TYPE_EDIT) {
            if ((mFamilyPhoneBean?.name == mBinding.etName.text.toString().trim())
                && (mFamilyPhoneBean?.number == mBinding.etNumber.text.toString().trim())
            ) {
                finish()
                return
            }
        }

        // Otherwise ask: yes closes the screen without saving, and cancel keeps the user on the
        // form.
        val dialog = CommonDialog(this)
        dialog.setTvTitle(
            getString(R.string.parent_sure_leave_without_save)
        )
        dialog.setTvOk(R.string.yes)
        dialog.setTvCancel(R.string.unbind_cancel)
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                dialog.dismiss()
                finish()
            }

            override fun cancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
