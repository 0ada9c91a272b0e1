/*
 * Hosts an AdvancedFragment in the fl_content container and passes it the ADVANCED_FROM_TYPE
 * intent extra. The extra defaults to 0 when absent. The screen has no view model and does not use
 * an immersive status bar.
 */
package com.ellerix.talvivex.main.activity

import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivityBuyProProductBinding
import com.ellerix.talvivex.main.fragment.AdvancedFragment

/**
 * Registers this activity with ARouter under the buy-pro route path.
 */
@Route(path = RoutePath.Module_Main.BUY_PRO_PAGE)
class BuyProProductActivity : BaseMVVMActivity() {
    private lateinit var mBinding: ActivityBuyProProductBinding

    /**
     * Read lazily from the launching intent on first use.
     */
    private val fromType by lazy {
        intent.getIntExtra("ADVANCED_FROM_TYPE", 0)
    }


    override fun setRootLayout(): View {
        // mBinding is lateinit, so it must be assigned here before anything else touches it.
        mBinding = ActivityBuyProProductBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        setTranslucentStatus(this)

        supportFragmentManager.beginTransaction()
            .add(
                R.id.fl_content,
                AdvancedFragment.create(fromType),
                AdvancedFragment::class.simpleName
            )
            .commitAllowingStateLoss()
    }

    override fun initViewModel(): ViewModel? {
        return null
    }

    override fun isImmersiveStatusBar(): Boolean {
        return false
    }
}
