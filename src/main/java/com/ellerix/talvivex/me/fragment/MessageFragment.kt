/*
 * Shows one of two message lists, chosen by an int argument: paged notifications or hot tips.
 * initView reads the type, attaches the matching adapter and calls loadTypedData. For
 * notifications, a paging flow from the view model is collected into notificationAdapter. For hot
 * tips, the view model is asked to fetch, and the LiveData observers set in initViewModel fill the
 * adapter and stop the refresh spinner. Letting the list come to rest reports visible unread
 * notifications as read, clicks route by app_page_id, and the hot-tips unread count is pushed to
 * the host MessagesActivity.
 */
package com.ellerix.talvivex.me.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.acivity.MessagesActivity
import com.ellerix.talvivex.me.adapter.HotTipsAdapter
import com.ellerix.talvivex.me.adapter.MessagesPagerAdapter
import com.ellerix.talvivex.me.adapter.NotificationAdapter
import com.ellerix.talvivex.me.data.NotificationBean
import com.ellerix.talvivex.me.databinding.FragmentMessagesBinding
import com.ellerix.talvivex.me.viewmodel.MessagesViewModel
import com.ellerix.talvivex.util.MyLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

class MessageFragment : BaseMVVMFragment() {

    /**
     * Holds the running notification collection so that a refresh can cancel it before starting a
     * new one.
     */
    private var loadJob: Job? = null
    lateinit var mBinding: FragmentMessagesBinding
    private lateinit var mViewModel: MessagesViewModel

    // 1 system notification 2 hot tips
    private var type = 0
    /**
     * Latest hot-tips unread count from the view model; it decides whether the host activity shows
     * its red dot.
     */
    var totalHottipsUnread = 0


    /**
     * Keeps the read-all observer in onResume from being registered more than once per fragment
     * instance.
     */
    private var isFirstResume = true
     val notificationAdapter = NotificationAdapter()

    /**
     * Lazy because requireActivity() needs an attached fragment; the adapter is built on first
     * use.
     */
    private val hotTipsAdapter by lazy {
        HotTipsAdapter(requireActivity())
    }


    override fun setRootLayout(): View {
        mBinding = FragmentMessagesBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(MessagesViewModel::class.java)
        // Each new hot-tips list replaces the adapter data and ends the pull-to-refresh spinner.
        mViewModel.hotTipsLiveData.observe(this) {
            mBinding.slRefresh.isRefreshing = false
            hotTipsAdapter.setListData(it)
        }

        mViewModel.hotTipsUnReadCountLiveData.observe(this) {
            MyLog.d(TAG, "it = " + it.toString())
            this.totalHottipsUnread = it
            updateHotTipsRedDot()
        }

        // On failure the spinner also stops, so the user can pull again, and the message is
        // toasted.
        mViewModel.hotTipsErrorLiveData.observe(this) {
            mBinding.slRefresh.isRefreshing = false
            toast(it)
        }

        mViewModel.readLiveData.observe(this) {
            notificationAdapter.setItemRead(it)
        }

        return mViewModel
    }

    override fun onResume() {
        super.onResume()
        // On the first resume of the hot-tips page, an unread-count observer is added. A count of
        // 3 or null calls setHotTipsAllRead, while 0 does nothing. The observer stays registered
        // after isFirstResume turns false.
        if (isFirstResume && type == MessagesPagerAdapter.HOTTIPS) {
            mViewModel.hotTipsUnReadCountLiveData.observe(this) {
                if (it == null || it != 0) {
                    MyLog.d(TAG, "data coming read all hot tip")

                    mViewModel.setHotTipsAllRead()
                }
            }

            isFirstResume = false
        }
    }

    override fun initView() {
        arguments?.let {
            // getInt yields 0 when the key is absent, so type then stays 0.
            type = it.getInt(TYPE_MSG)
        }

        mBinding.slRefresh.setOnRefreshListener {
            loadTypedData()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Any type other than NOTIFICATION gets the hot-tips adapter.
        mBinding.recyclerView.adapter = if (type == MessagesPagerAdapter.NOTIFICATION) {
            notificationAdapter
        } else {
            hotTipsAdapter
        }

        loadTypedData()

        notificationAdapter.clickFunction = { it, position ->
            dealMessageClick(it, position)
        }

        // Both callbacks go through readItem, which returns unless the list is idle, so onScrolled
        // only acts on scroll events that arrive while idle.
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        readItem(recyclerView)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                readItem(recyclerView)

            }
        })
    }

    /**
     * Takes the visible range, for example positions 2 to 7, and asks notificationAdapter for the
     * unread ids in it as one string. It does this whatever the page type, and an empty string
     * means nothing is sent. The cast matches the LinearLayoutManager set in initView.
     */
    private fun readItem(recyclerView: RecyclerView) {
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = mLayoutManager.findFirstVisibleItemPosition()
        val endPosition = mLayoutManager.findLastVisibleItemPosition()
        val unreadIds = notificationAdapter.getUnreadIds(firstPosition, endPosition)
        if (TextUtils.isEmpty(unreadIds)) {
            return
        }

        mViewModel.setRead(unreadIds)

    }

    private fun dealMessageClick(it: NotificationBean.Notification, position: Int) {
        // Reports the read state through the view model and also flags the row locally right away.
        mViewModel.setRead(it.id.toString())
        notificationAdapter.setRead(position)
        when (it.app_page_id) {
            1 -> {
                //跳转到绑定
                val deviceList = DeviceManager.getInstance().deviceList
                // With more than two devices, a dialog titled bind_max_dialog_title is shown and
                // both of its buttons only dismiss it; otherwise the bind route opens.
                if (deviceList != null && deviceList!!.size > 2) {
                    // Declared lateinit so the listener can refer to the dialog that is still
                    // being built.
                    lateinit var dialog: CommonDialog
                    dialog = CommonDialog(requireContext())
                        .setOnclickListener(object : CommonDialog.OnClickListener {
                            override fun ok() {
                                dialog!!.dismiss()
                            }

                            override fun cancel() {
                                dialog!!.dismiss()
                            }
                        })
                        .setTvCancel(R.string.cancel)
                        .setTvOk(R.string.ok)
                        .setTvTitle(R.string.bind_max_dialog_title)

                    dialog.show()
                } else {
                    ARouter.getInstance().build("/main/device/bind").navigation()
                }
            }

            3 -> ARouter.getInstance().build("/pay/buy").navigation()
            12 -> {//跳转电子栅栏报告
                // parameter must be a JSON string holding all four keys. JSONObject.get throws on
                // a missing key, and the casts throw if a value has a different type.
                val jsonParam = it.parameter
                val jsonObject = JSONObject(jsonParam)
                val geofenceId = jsonObject.get("geofence_id") as Int
                val deviceId = jsonObject.get("device_id") as Int
                val geofenceTime = jsonObject.get("date") as String
                val geofenceName = jsonObject.get("geofence_name") as String
                ARouter.getInstance().build("/map/geofenceReport")
                    .withInt("GEOFENCE_ID", geofenceId)
                    .withInt("GEOFENCE_DEVICE_ID", deviceId)
                    .withString("GEOFENCE_TIME", geofenceTime)
                    .withString("GEOFENCE_NAME", geofenceName).navigation()
            }

            4 -> ARouter.getInstance().build("/main/report").navigation()
        }

    }

    companion object {
        private const val TAG = "MessageFragment"
        private const val TYPE_MSG = "TYPE_MSG"
        @JvmStatic
        fun newInstance(newsType: Int) = MessageFragment().apply {
            val bundle = Bundle()
            bundle.putInt(TYPE_MSG, newsType)
            arguments = bundle
        }
    }

    private fun loadTypedData() {
        // Turns the spinner on for loads started from code; during a pull it is already on.
        if (!mBinding.slRefresh.isRefreshing) {
            mBinding.slRefresh.isRefreshing = true
        }
        if (type == MessagesPagerAdapter.NOTIFICATION) {
            loadNotification()
        } else {
            loadHotTips()
        }
    }

    private fun loadNotification() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // Every emitted page set stops the spinner and is submitted to the adapter.
            mViewModel.loadSystemMessage().collectLatest {
                mBinding.slRefresh.isRefreshing = false
                notificationAdapter.submitData(it)
            }

            // Reached only if the paging flow completes, since collectLatest suspends until then.
            notificationAdapter.loadStateFlow.collect {
            }
        }
    }


    private fun loadHotTips() {
        // The results arrive through the hotTipsLiveData and hotTipsErrorLiveData observers.
        mViewModel.getHotTips()
    }

    /**
     * The cast requires the host to be a MessagesActivity. A count of 0 hides the dot and a count
     * of 2 shows it.
     */
    private fun updateHotTipsRedDot() {
        (activity as MessagesActivity).setHotTipsDotVisible(totalHottipsUnread > 0)
    }

}
