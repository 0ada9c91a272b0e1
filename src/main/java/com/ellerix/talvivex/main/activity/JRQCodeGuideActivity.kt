/*
 * Shows a guide screen with a Glide-loaded image and a button that goes back and logs the
 * "Click_fail_scan_ok" analytics event; the screen is a router destination. initView reads
 * mBinding, which setRootLayout assigns, so calling it first would throw.
 */
package com.ellerix.talvivex.main.activity

import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivityJrQcodeGuideBinding
import com.talvivex.firebase.service.FirebaseAnalytics

@Route(path = RoutePath.Module_Main.JR_QCODE_GUIDE)
class JRQCodeGuideActivity : BaseMVVMActivity() {


    lateinit var mBinding: ActivityJrQcodeGuideBinding

    override fun setRootLayout(): View {
        mBinding = ActivityJrQcodeGuideBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        // The back arrow is hidden, but its listener is still set.
        mBinding.includeTitle.igBack.visibility = View.GONE
        mBinding.includeTitle.igBack.setOnClickListener { onBackPressed() }
        mBinding.btnSubmit.setOnClickListener {
            // Navigates back before logging the analytics event.
            onBackPressed()
            FirebaseAnalytics.onEvent("Click_fail_scan_ok")
        }
        Glide.with(this)
            .load(R.drawable.jr_guide)
            .into(mBinding.ivGif)
    }

    /**
     * No view model; the screen needs no state.
     */
    override fun initViewModel(): ViewModel? = null
}
