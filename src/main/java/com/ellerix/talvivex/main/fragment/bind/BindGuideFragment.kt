/*
 * Shows the first binding step. Ready moves the hosting DeviceBindActivity on to the download QR
 * step and logs Click_Ready. Not now logs Guide_Skip and opens the skip dialog.
 */
package com.ellerix.talvivex.main.fragment.bind

import android.view.View

import androidx.lifecycle.ViewModel

import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.main.activity.DeviceBindActivity
import com.ellerix.talvivex.main.databinding.FragmentDeviceBindGuideBinding
import com.talvivex.firebase.service.FirebaseAnalytics

class BindGuideFragment : BaseMVVMFragment() {
    private lateinit var mBinding: FragmentDeviceBindGuideBinding

    override fun setRootLayout(): View {
        mBinding = FragmentDeviceBindGuideBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        mBinding.btnBindNext.setOnClickListener {
            (requireActivity() as DeviceBindActivity).startDownloadQR()
            FirebaseAnalytics.onEvent("Click_Ready")
        }
        mBinding.tvBindNotNow.setOnClickListener {
            // skipWhere becomes "Home_Skip" before the dialog opens, and the QR page later sends
            // that value with its own Bind_Skip event.
            FirebaseAnalytics.onEvent("Bind_Skip", "Guide_Skip")
            (requireActivity() as DeviceBindActivity).skipWhere = "Home_Skip"
            (requireActivity() as DeviceBindActivity).showSkipDialog()
        }
    }

    override fun initViewModel(): ViewModel? {
        return null
    }
}
