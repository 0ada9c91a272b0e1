/*
 * Guides the user toward a companion app identified by a fixed package name. If that package is
 * installed, the button launches the app; otherwise it opens a store link chosen by origin type.
 * checkInstall sets the tip, button label and image from the install state and runs in both
 * initView and onResume, so coming back after installing updates the screen. The origin type from
 * the arguments also decides whether the secondary text link is shown and where it leads, and each
 * button click logs an analytics event that names the path taken.
 */
package com.ellerix.talvivex.main.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.databinding.FragmentAdvancedGuideBinding
import com.ellerix.talvivex.net.util.EncryptedUtil
import com.ellerix.talvivex.util.MyLog
import com.talvivex.firebase.service.FirebaseAnalytics

class AdvancedGuideFragment : BaseMVVMFragment() {
    private lateinit var mBinding: FragmentAdvancedGuideBinding

    /**
     * Package that isAppInstalled checks by default and openJr launches.
     */
    private val proPackageName = "com.dravorix.kidsguardpro.parent"

    /**
     * Defaults to 0 (HOME) when the arguments lack the key.
     */
    private val fromType: Int by lazy {
        arguments?.getInt(KEY_ADVANCED_FROM_TYPE, 0) ?: 0
    }

    companion object {
        fun create(@FromType fromType: Int): AdvancedGuideFragment {
            val fragment = AdvancedGuideFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_ADVANCED_FROM_TYPE, fromType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setRootLayout(): View {
        mBinding = FragmentAdvancedGuideBinding.inflate(layoutInflater)
        return mBinding.root
    }


    override fun initView() {
        checkInstall()

        // The install state is checked again at click time rather than taken from the last
        // checkInstall.
        mBinding.btnGuide.setOnClickListener {
            if (isAppInstalled()) {
                openJr()
                FirebaseAnalytics.onEvent("Click_Try")
            } else {
                openGooglePlay()
                FirebaseAnalytics.onEvent("Click_Download")
            }
        }


        // HOME hides the link and every other value shows it. For an unlisted value such as 3, the
        // link stays visible with its layout text, and a click on it does nothing.
        val visibility = if (fromType == FromType.HOME) View.GONE else View.VISIBLE
        if (fromType == FromType.SELF_PURCHASE) {
            mBinding.tvGuide.setText(R.string.title_homepage)
        } else if (fromType == FromType.LOGIN_PURCHASE) {
            mBinding.tvGuide.setText(R.string.explore_talvivex)
        }
        mBinding.tvGuide.visibility = visibility
        mBinding.tvGuide.setOnClickListener {
            if (fromType == FromType.SELF_PURCHASE) {
                val i = Intent(requireContext(), MainActivity::class.java)
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it are finished, instead of a new copy being stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
            } else if (fromType == FromType.LOGIN_PURCHASE) {
                ARouter.getInstance().build("/main/device/bind").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            }
        }


    }

    /**
     * Rerun on resume so the labels match an install or uninstall done while the user was away.
     */
    override fun onResume() {
        super.onResume()
        checkInstall()
    }

    /**
     * Starts from the not-installed set (download tip, label and image) and switches all three
     * together when the package is found, so the three views always agree.
     */
    private fun checkInstall() {
        var tip = R.string.tip_advanced_pay_guide
        var btn = R.string.go_to_download
        var drawable = R.drawable.ic_guide_download_pro

        if (isAppInstalled()) {
            tip = R.string.tip_advanced_download_guide
            btn = R.string.start_monitoring
            drawable = R.drawable.ic_guide_open_pro
        }

        mBinding.tvTipGuide.setText(tip)
        mBinding.btnGuide.setText(btn)
        mBinding.ivGuide.setImageResource(drawable)
    }

    private fun openJr() {
        try {
            // getLaunchIntentForPackage returns the package's launcher intent, and NEW_TASK starts
            // it in a task of its own; any exception from this block is caught and only logged.
            val openIntent: Intent? = context?.packageManager?.getLaunchIntentForPackage(proPackageName)
            openIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(openIntent)
        } catch (e: Exception) {
            MyLog.logDefault("openApp exception = $e")
        }

    }

    private fun isAppInstalled(packageName: String = proPackageName): Boolean {
        // Any return from getPackageInfo counts as installed; only NameNotFoundException maps to
        // false.
        return try {
            val packageManager = context?.packageManager
            packageManager?.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    private fun openGooglePlay() {
        // Picks one encoded store link for LOGIN_PURCHASE, another for SELF_PURCHASE, and a third
        // for anything else, HOME included, then decodes it with EncryptedUtil.
        val link = when (fromType) {
            FromType.LOGIN_PURCHASE -> EncryptedUtil.decodeToString(
                "aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jbGV2Z3VhcmQua2lkc2d1YXJkcHJvLnBhcmVudCZyZWZlcnJlcj11dG1fc291cmNlJTNEYWFya2klMjZ1dG1fbWVkaXVtJTNER3VpZGVfS2lkc0d1YXJkX1B1cmNoYXNlX0Rvd25sb2FkJTI2YW5pZCUzRGFhcmtpJTI2YWNsaWQlM0R7Y2xpY2tfaWR9JTI2Y3AxJTNEe2FwcF9pZH0="
            )
            FromType.SELF_PURCHASE -> EncryptedUtil.decodeToString(
                "aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jbGV2Z3VhcmQua2lkc2d1YXJkcHJvLnBhcmVudCZyZWZlcnJlcj11dG1fc291cmNlJTNEYWFya2klMjZ1dG1fbWVkaXVtJTNES2lkc0d1YXJkX1B1cmNoYXNlX0Rvd25sb2FkJTI2YW5pZCUzRGFhcmtpJTI2YWNsaWQlM0R7Y2xpY2tfaWR9JTI2Y3AxJTNEe2FwcF9pZH0="
            )
            else -> EncryptedUtil.decodeToString(
                "aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jbGV2Z3VhcmQua2lkc2d1YXJkcHJvLnBhcmVudCZyZWZlcnJlcj11dG1fc291cmNlJTNEYWFya2klMjZ1dG1fbWVkaXVtJTNEQWR2YW5jZV9Eb3dubG9hZCUyNmFuaWQlM0RhYXJraSUyNmFjbGlkJTNEe2NsaWNrX2lkfSUyNmNwMSUzRHthcHBfaWR9"
            )
        }
        EncryptedUtil.decodeToString(
            "aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jbGV2Z3VhcmQua2lkc2d1YXJkcHJvLnBhcmVudCZyZWZlcnJlcj11dG1fc291cmNlJTNEYWFya2klMjZ1dG1fbWVkaXVtJTNES2lkc0d1YXJkX1B1cmNoYXNlX0Rvd25sb2FkJTI2YW5pZCUzRGFhcmtpJTI2YWNsaWQlM0R7Y2xpY2tfaWR9JTI2Y3AxJTNEe2FwcF9pZH0="
        )


        FirebaseAnalytics.onEvent("Advance_Kids_Pro")

        // Sent as a plain ACTION_VIEW intent with the decoded link as data, leaving the system to
        // choose the handler.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(link)
        startActivity(intent)
    }

    /**
     * This page uses no view model.
     */
    override fun initViewModel(): ViewModel? {
        return null
    }


}
