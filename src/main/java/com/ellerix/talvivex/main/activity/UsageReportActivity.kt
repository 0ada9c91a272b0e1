/*
 * Shows a two-tab usage report for the device currently selected in DeviceManager, with one
 * UsageReportFragment per tab. initView reads the device id, builds both fragments with it and
 * wires them into a non-swipeable ViewPager whose tab titles come from the pager adapter. Every
 * touch that reaches the activity is also handed to each attached fragment before normal dispatch.
 */
package com.ellerix.talvivex.main.activity

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.adapter.UsageReportPagerAdapter
import com.ellerix.talvivex.main.databinding.ActivityReportChartBinding
import com.ellerix.talvivex.main.fragment.UsageReportFragment

@Route(path = RoutePath.Module_Main.REPORT)
class UsageReportActivity : BaseMVVMActivity() {

    private val fragmentList: ArrayList<UsageReportFragment> = ArrayList(2)
    private lateinit var mPagerAdapter: UsageReportPagerAdapter
    private var mDeviceId: Long = 0
    private lateinit var mBinding: ActivityReportChartBinding

    override fun setRootLayout(): View {
        mBinding = ActivityReportChartBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        val currentDevice = DeviceManager.instance.currentDevice
        // Requires a selected device: a null currentDevice throws here and the screen is never
        // built.
        mDeviceId = currentDevice!!.device_id.toLong()

        mBinding.includeHead.apply {
            tvTitle.text = getString(R.string.app_usage)
            igBack.setOnClickListener { finish() }
        }

        fragmentList.add(UsageReportFragment.newInstance(0, mDeviceId))
        fragmentList.add(UsageReportFragment.newInstance(1, mDeviceId))

        mPagerAdapter = UsageReportPagerAdapter(supportFragmentManager, this, fragmentList)
        // Linked before the adapter is set; TabLayout then rebuilds its tabs when the adapter
        // arrives.
        mBinding.tlReportChartFragment.setupWithViewPager(mBinding.vpReportChartFragment)
        mBinding.vpReportChartFragment.setCanSwipe(false)
        mBinding.vpReportChartFragment.adapter = mPagerAdapter
        // With two pages this keeps both fragments alive, so switching tabs doesn't recreate
        // either report.
        mBinding.vpReportChartFragment.offscreenPageLimit = fragmentList.size
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        fragmentList.forEach { fragment ->
            if (fragment.isAdded) {
                // The fragment's own result is ignored; the activity's normal dispatch below still
                // decides the return value.
                fragment.dispatchTouchEvent(event)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun initViewModel(): ViewModel? = null

}
