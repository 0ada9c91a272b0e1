package com.ellerix.talvivex.main.activity

import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivitySelectDeviceTypeBinding

/**
 * "Which device is this?" after sign-up with no device, and on the home page's first run: the
 * parent's phone goes on to bind a child device, the child's phone to the child app's installer.
 */
@Route(path = RoutePath.Module_Main.DEVICE_SELECT_TYPE)
class SelectDeviceTypeActivity : BaseMVVMActivity() {
    private lateinit var mBinding: ActivitySelectDeviceTypeBinding

    override fun setRootLayout(): View {
        mBinding = ActivitySelectDeviceTypeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel? = null

    override fun initView() {
        // seen once, the guide is read (isReadTypeGuide) however the user leaves it
        AppConfigManager.getInstance().setBindUser()
        mBinding.includeTitle.tvTitle.setText(R.string.select_device_type_title)
        mBinding.includeTitle.igBack.setOnClickListener { finish() }
        mBinding.cvParents.setOnClickListener { mBinding.rbParents.isChecked = true }
        mBinding.cvChild.setOnClickListener { mBinding.rbChilds.isChecked = true }
        mBinding.rbParents.isChecked = true
        mBinding.btnSubmit.setOnClickListener {
            if (mBinding.rgDeviceType.checkedRadioButtonId == R.id.rb_childs) {
                ARouter.getInstance().build(RoutePath.Module_Main.DEVICE_SELECT_CHILD).navigation(this)
            } else {
                DeviceBindActivity.startBindWithCheckCount(this, 0)
            }
            finish()
        }
    }
}
