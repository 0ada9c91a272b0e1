/*
 * Shows the home screen header for the currently selected bound device, and lets the user pull to
 * refresh its info, open device binding or switch devices through a popup. DeviceManager's live
 * data drives the UI: list changes swap the add/switch icon, and current-device changes update the
 * header, enable refresh, request device info and refill the popup. Refresh and loading state flow
 * back from the shared HomePageViewModel. mViewModel is lateinit and assigned in initViewModel, so
 * initView and onResume rely on that having run first.
 */
package com.ellerix.talvivex.main.fragment

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.data.bean.Device
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.DeviceBindActivity
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.databinding.FragmentHomepageBinding
import com.ellerix.talvivex.main.view.SwitchChildPopupWindow
import com.ellerix.talvivex.main.viewmodel.HomePageViewModel
import com.ellerix.talvivex.util.ImageLoader

class HomePageFragment : BaseMVVMFragment() {
    /**
     * Only numbers the debug log lines; each setDeviceInfo call with a null device adds 2, so the
     * first such call logs 1 and 2 and leaves it at 3.
     */
    var index : Int =1
    private lateinit var mViewModel: HomePageViewModel
    private lateinit var mBinding: FragmentHomepageBinding
    /**
     * Built lazily on first use, because requireActivity only works once the fragment is attached.
     */
    private val mSwitchChildPopupWindow: SwitchChildPopupWindow by lazy {
        SwitchChildPopupWindow(requireActivity()) //弹出窗口
    }
    override fun setRootLayout(): View {
        mBinding = FragmentHomepageBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        // Scoped to the host activity, so other fragments of the same activity share this instance
        // and its live data.
        mViewModel = ViewModelProviders.of(requireActivity()).get(HomePageViewModel::class.java)
        // The spinner is only cleared here; requestCurrentDeviceInfo is what turns it on.
        mViewModel.mRefreshingLiveData.observe(this) {
            if (!it) {
                mBinding.srlHomePage.isRefreshing = false
            }
        }
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                this.showLoading()
            } else {
                this.hideLoading()
            }
        }
        return mViewModel
    }
    override fun onResume() {
        super.onResume()
        // For non-VIP users, user info is reloaded on every resume, so a membership change made
        // elsewhere shows up on return.
        if (!UserManager.instance.checkUserIsVip()){
            mViewModel.refreshUserInfo()
        }
    }

    override fun initView() {
        setIsImmersive(false)
        mViewModel.getMapKey()
        mBinding.srlHomePage.setOnRefreshListener {
            val currentDevice = DeviceManager.instance.getCurrentDevice()
            if (currentDevice != null) {
                requestCurrentDeviceInfo(currentDevice.device_id.toString())
            }
        }

        mBinding.tvHomePageChildDevice.setOnClickListener {
            DeviceBindActivity.startBindWithCheckCount(requireActivity(), 2) //启动绑定设备页面
        }
        //加载本地头像图片
        ImageLoader.loadCircleBorderImage(R.drawable.ic_home_head,R.drawable.ic_home_head,mBinding.ivHomePageChildPic)
        //切换设备的回调
        mSwitchChildPopupWindow.setOnItemClick {
            // A null item from the popup stands for the add entry. Picking the device that is
            // already current (same device_code) does nothing, which avoids a redundant refresh.
            if (it == null) {
                DeviceBindActivity.startBindWithCheckCount(requireActivity(), 2) //启动绑定设备页面
            } else if (it.device_code !=DeviceManager.instance.getCurrentDevice()?.device_code) {
               DeviceManager.instance.setCurrentDevice(it)//切换设备
            }
        }
        //监听绑定设备列表的变化
        DeviceManager.instance.deviceListLiveData.observe(this) {
            //设备大于等于两个时在添加按钮旁显示小三角（可切换），否则显示添加按钮
            if (it == null || it.size < 2) {
                mBinding.ivHomePageChangeChild.setImageResource(R.drawable.ic_home_icon_add)
                mBinding.ivHomePageChangeChild.setOnClickListener {
                    DeviceBindActivity.startBindWithCheckCount(requireActivity(), 2) //启动绑定设备页面
                }
            } else {
                mBinding.ivHomePageChangeChild.setImageResource(R.drawable.ic_home_icon_switch)
                mBinding.ivHomePageChangeChild.setOnClickListener {
                    // The switch popup opens only when the host is MainActivity; otherwise the tap
                    // is ignored.
                    if (activity != null && activity is MainActivity) {
                        showSwitch(mBinding.ivHomePageChangeChild) //显示切换子设备弹窗
                    }
                }
            }
        }
        // 监听当前设备的变化
        DeviceManager.instance.currentDeviceLiveData.observe(this) {
            // The header is updated first, for both the null and the non-null case.
            setDeviceInfo(it)
            //获取当前的子设备
            if (it == null) {
                // With no device, swiping is disabled, so the refresh listener never runs without
                // a current device.
                mBinding.srlHomePage.isEnabled = false
                mSwitchChildPopupWindow.clearData()
            } else {
                RuleUpdateHelper.switchDevice(it.device_code)
                mBinding.srlHomePage.isEnabled = true
                requestCurrentDeviceInfo(it.device_id.toString())
                // The !! assumes the device list is non-null whenever a current device exists;
                // otherwise this throws.
                mSwitchChildPopupWindow.setData(DeviceManager.instance.getDeviceList()!!, it.device_code)
            }
        }

        // The type-selection guide opens only when it hasn't been read and no device is bound yet.
        if (!AppConfigManager.instance.isReadTypeGuide() && DeviceManager.instance.bindDeviceSize() < 1) {
            ARouter.getInstance().build("/main/device/select/type")
                .navigation()
        }
    }

    /**
     * 请求子设备的基本信息
     */
    private fun requestCurrentDeviceInfo(deviceid: String) {
        // Covers calls from the device observer; after a swipe the flag is already true.
        if (!mBinding.srlHomePage.isRefreshing) {
            mBinding.srlHomePage.isRefreshing = true
        }
        mViewModel.getChildInfo(deviceid)
        //设备处于同步中时，主动同步一次设备状态
        val currentDevice = DeviceManager.instance.getCurrentDevice()
        // The sync uses DeviceManager's current device rather than the deviceid argument; both
        // callers pass the current device's id, so they match.
        if (currentDevice != null && currentDevice.status == Device.STATUS_SYNCING) {
            mViewModel.syncDeviceStatus(currentDevice.device_id)
        }
    }

    private fun setDeviceInfo(device: Device?) {
        if (device == null) {
            mBinding.tvHomePageChildName.text = getString(R.string.no_device_binded)

            Log.d("homepage","setDeviceInfo: ${getString(R.string.bind_now)} ${index++}")
            Log.d("homepage","setDeviceInfo: ${getString(R.string.no_device_binded)}  ${index++}")

            mBinding.tvHomePageChildHint.visibility = View.GONE
            mBinding.tvHomePageChildDevice.visibility = View.VISIBLE
            mBinding.vLine.visibility = View.VISIBLE
        } else {
            mBinding.tvHomePageChildName.text = device.monitor_name
            mBinding.tvHomePageChildHint.visibility = View.VISIBLE
            // A syncing status takes priority over the device name in the hint line.
            if (device.status == Device.STATUS_SYNCING) {
                mBinding.tvHomePageChildHint.setText(R.string.device_bind_syncing)
            } else {
                mBinding.tvHomePageChildHint.text = device.device_name
            }
            mBinding.tvHomePageChildDevice.visibility = View.GONE
            mBinding.vLine.visibility = View.GONE
        }
    }
    fun showSwitch(view: View) {
        // reOrder runs before each show, so the list is rearranged every time the popup opens.
        mSwitchChildPopupWindow.reOrder()
        mSwitchChildPopupWindow.show(view)
        }


}
