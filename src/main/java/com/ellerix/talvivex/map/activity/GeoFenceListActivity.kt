/*
 * Shows the geofence list and lets the user open, add, view reports for, or batch-delete fences.
 * The view model delivers the list, toasts, loading state and delete results through LiveData,
 * which this activity observes. A successful delete removes the selected rows from the adapter
 * without fetching the list again. Adding or editing goes through SetGeoAreaActivity for a result.
 * A successful return fetches the list again and may set a flag that finish() reads to decide
 * whether to update the user's grade. The list observer writes to mAdapter, so it relies on
 * initView having created the adapter before the first list arrives.
 */
package com.ellerix.talvivex.map.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.bean.LocalUserInfo
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.map.adapter.GeofenceListAdapter
import com.ellerix.talvivex.map.data.bean.GeofenceBean
import com.ellerix.talvivex.map.databinding.ActivityGeofenceListBinding
import com.ellerix.talvivex.map.viewmodule.GeoFenceListViewModel
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.ellerix.talvivex.pay.dialog.VipDialog
import com.talvivex.firebase.service.FirebaseAnalytics

@Route(path = RoutePath.Module_Map.GEOFENCE_LIST)
class GeoFenceListActivity : BaseMVVMActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivityGeofenceListBinding
    lateinit var mAdapter: GeofenceListAdapter
    lateinit var mViewModel: GeoFenceListViewModel
    /**
     * Becomes true only when a successful result carries true under the addOrUpdateFence key, and
     * nothing sets it back to false.
     */
    private var mAddOrUpdateFence = false

    override fun setRootLayout(): View {
        mBinding = ActivityGeofenceListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(GeoFenceListViewModel::class.java)

        // Each list updates the VIP tip, then the delete icon, then the adapter. updateVipStatus
        // receives the new size directly because mAdapter.data still holds the old rows until
        // setNewData runs.
        mViewModel.geoFenceListLiveData.observe(this) {
            updateVipStatus(UserManager.getInstance().userInfo, it.size)
            if (it.isNotEmpty()) {
                mBinding.llTitle.ivRight.visibility = View.VISIBLE
            } else {
                mBinding.llTitle.ivRight.visibility = View.GONE
            }
            mAdapter.setNewData(it)
        }

        mViewModel.toastLiveData.observe(this) {
            toast(it)
        }

        mViewModel.loadingLiveData.observe(this) {
            mBinding.swRefresh.isRefreshing = it
        }

        // The emitted value is ignored, and any emission is treated as a successful delete.
        mViewModel.geoFenceDeleteLiveData.observe(this) {
            deleteSuccess()
        }
        return mViewModel
    }


    /**
     * Called after the adapter exists, because each user change reuses the adapter's current row
     * count as the fence count.
     */
    fun observeVipStatus() {
        UserManager.getInstance().userLiveData.observe(this) {
            updateVipStatus(it, mAdapter.data.size)
        }
    }

    /**
     * The tip shows only for a non-VIP user with at least one fence. For example, a non-VIP user
     * with 0 fences sees no tip, while one with 3 fences sees it with a tappable span that opens
     * BuyProductActivity. The VIP flag is passed to the adapter in every case.
     */
    fun updateVipStatus(userInfo: LocalUserInfo, dataSize: Int) {
        val checkUserIsVip = UserManager.getInstance().checkUserIsVip(userInfo)
        mAdapter.setIsVip(checkUserIsVip)
        if (checkUserIsVip) {
            mBinding.tvVipTips.visibility = View.GONE
        } else {
            if (dataSize <= 0) {
                mBinding.tvVipTips.visibility = View.GONE
            } else {
                mBinding.tvVipTips.setUrlText(
                    getString(R.string.geofence_vip_tips_text),
                    getString(R.string.vip_tips_text_span)
                ) {
                    FirebaseAnalytics.onEvent("Geofence_Conv")
                    startActivity(Intent(this, BuyProductActivity::class.java))
                }
                mBinding.tvVipTips.visibility = View.VISIBLE
            }
        }
    }

    override fun initView() {
        mBinding.llTitle.apply {
            tvTitle.setText(R.string.geofence_title)
            igBack.setOnClickListener(this@GeoFenceListActivity)
            ivRight.setImageResource(R.drawable.ic_icon_delete)
            // Stays hidden until a non-empty list arrives.
            ivRight.visibility = View.GONE
            ivRight.setOnClickListener(this@GeoFenceListActivity)
            tvContentBackRight.setOnClickListener(this@GeoFenceListActivity)
            tvContentBackRight.setText(R.string.cancel)
        }

        mBinding.swRefresh.setOnRefreshListener {
            mViewModel.getGeoFenceList()
        }
        mBinding.cbSelectedAll.setOnClickListener(this)
        mBinding.btnDelete.setOnClickListener(this)
        // Tapping an item opens the editor with that bean, plus a copy of all current rows under
        // beanList.
        mAdapter = GeofenceListAdapter {
            val intent = Intent(
                this@GeoFenceListActivity,
                SetGeoAreaActivity::class.java
            ).putExtra("bean", it)
            val arrayList = ArrayList(mAdapter.data)
            intent.putParcelableArrayListExtra("beanList", arrayList)
            startActivityForResult(intent, setGeoFencePage)
        }
        // Opens the fence's report only when a current device exists, because the route needs its
        // device_id. Otherwise the tap does nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as GeofenceBean
            val currentDevice = DeviceManager.getInstance().currentDevice
            if (currentDevice != null) {
                ARouter.getInstance().build("/map/geofenceReport")
                    .withInt(
                        "GEOFENCE_ID",
                        item.id
                    )
                    .withInt("GEOFENCE_DEVICE_ID", currentDevice.device_id)
                    .withString("GEOFENCE_NAME", item.name)
                    .navigation()
            }
        }
        // total is the number of selected rows. For example, 2 of 3 selected leaves select-all
        // unchecked and delete enabled, 3 of 3 checks select-all, and 0 disables delete.
        mAdapter.setSelectCallback { total ->
            mBinding.cbSelectedAll.isChecked = total == mAdapter.itemCount
            mBinding.btnDelete.isEnabled = total != 0
        }
        mBinding.rlAdd.setOnClickListener {
            val intent =
                Intent(this@GeoFenceListActivity, SetGeoAreaActivity::class.java)
            val arrayList = ArrayList(mAdapter.data)
            intent.putParcelableArrayListExtra("beanList", arrayList)
            startActivityForResult(intent, setGeoFencePage)
        }
        mAdapter.bindToRecyclerView(mBinding.rvGeofenceList)
        mAdapter.setEmptyView(R.layout.item_location_history_empty)

        // Starts the first fetch, whose result arrives through the list observer set up in
        // initViewModel.
        mViewModel.getGeoFenceList()
        observeVipStatus()
    }

    /**
     * Entering selection mode disables pull-to-refresh, swaps the delete icon for the cancel text,
     * shows the checkboxes and runs the motion layout to its end state. Leaving it shows the
     * delete icon again even when the list is empty.
     */
    fun changeToDelete(isDelete: Boolean) {
        mBinding.swRefresh.isEnabled = !isDelete
        if (isDelete) {
            mBinding.llTitle.ivRight.visibility = View.GONE
            mBinding.llTitle.tvContentBackRight.visibility = View.VISIBLE
            mAdapter.isShowCb(true)
            mBinding.mlContent.transitionToEnd()
        } else {
            mBinding.llTitle.ivRight.visibility = View.VISIBLE
            mBinding.llTitle.tvContentBackRight.visibility = View.GONE
            mAdapter.isShowCb(false)
            mBinding.mlContent.transitionToStart()
        }
    }

    /**
     * Posts a set_geofence rule update, then drops the selected rows locally and leaves selection
     * mode. The empty check must come after changeToDelete(false), because that call makes the
     * delete icon visible again.
     */
    private fun deleteSuccess() {
        RuleUpdateHelper.postDataWithHttp("set_geofence")

        mAdapter.deleteSelectData()
        changeToDelete(false)
        if (mAdapter.data.isEmpty()) {
            mBinding.tvVipTips.visibility = View.GONE
            mBinding.llTitle.ivRight.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_Right -> changeToDelete(true)
            R.id.tv_content_back_right -> changeToDelete(false)
            R.id.ig_Back -> finish()
            R.id.cb_selected_all ->
                mAdapter.isSelectAll(mBinding.cbSelectedAll.isChecked)
            R.id.btn_delete -> {
                // Shows a toast instead of the confirmation dialog when nothing is selected.
                if (mAdapter.selectedItem.isEmpty()) {
                    toast(R.string.geofence_delete_limit)
                } else {
                    deleteDialog.show()
                }
            }
        }
    }

    override fun finish() {
        // The grade update runs only if a fence was added or updated during this visit and the
        // last fetched list is not empty.
        if (mAddOrUpdateFence && !mViewModel.geoFenceListLiveData.value.isNullOrEmpty()) {
            UserManager.getInstance().attemptToUpdateRealShowGrade()
        }
        super.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any successful return fetches the list again. A non-VIP user also sees the VIP dialog.
        // Without this, fences added or edited in the editor would not appear until a manual
        // refresh.
        if (resultCode == RESULT_OK) {
            if (!UserManager.getInstance().checkUserIsVip()) {
                mVipDialog.show()
            }
            mViewModel.getGeoFenceList()
            if (data != null && data.extras != null && data.extras!!
                    .getBoolean(addOrUpdateFence)
            ) {
                mAddOrUpdateFence = true
            }
        }
    }

    /**
     * The dialog is built once and reused. Confirming passes the adapter's current selection to
     * the view model, and the outcome comes back through geoFenceDeleteLiveData.
     */
    val deleteDialog by lazy {
        val commonDialog = CommonDialog(this)
        commonDialog.setTvTitle(R.string.geofence_delete_dialog_title)
        commonDialog.setTvOk(R.string.delete)
        commonDialog.setTvCancel(R.string.cancel)
        commonDialog.setTvOkBg(R.drawable.bg_btn_red)
        commonDialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                mViewModel.deleteGeofence(mAdapter.selectedItem)
                commonDialog.dismiss()
            }

            override fun cancel() {
                commonDialog.dismiss()
            }
        })
        commonDialog
    }

    /**
     * The button text and description come from AppConfigManager once, when the dialog is first
     * used, and are not refreshed afterwards.
     */
    val mVipDialog by lazy {
        val vipDialog = VipDialog(this)
        vipDialog.setBuyBtnText(AppConfigManager.getInstance().trialDialogBtnTitle)
            .setDayPriceText(AppConfigManager.getInstance().trialDialogBtnDesc)
        vipDialog.btnClick = {
            FirebaseAnalytics.onEvent("Geofence_Conv")
        }

        vipDialog
    }

    companion object {
        /**
         * Request code shared by both editor launches.
         */
        private const val setGeoFencePage = 100
        /**
         * Key read from the result extras to set mAddOrUpdateFence.
         */
        private const val addOrUpdateFence = "addOrUpdateFence"
    }
}
