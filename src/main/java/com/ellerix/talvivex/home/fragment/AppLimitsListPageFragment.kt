/*
 * Shows one page of app-limit rules, and the page's kind (always blocked, scheduled access or
 * scheduled block) is fixed by listType. An AppLimitListViewModel scoped to the activity publishes
 * an AppLimitBean through appLimitLiveData, and loadTypedData takes this page's slice of it into
 * the adapter or shows the empty label. Selection counts coming back from the adapter turn the
 * edit and delete buttons and the select-all box on or off. Deleting asks for confirmation, calls
 * deleteAppLimitGroup, posts a rule change, prunes the adapter and asks the ViewModel to reload.
 * initView reads mViewModel, so initViewModel has to run first.
 */
package com.ellerix.talvivex.home.fragment

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.AppLimitContainerActivity
import com.ellerix.talvivex.home.activity.AppLimitSetAppActivity
import com.ellerix.talvivex.home.activity.AppLimitSetRuleActivity
import com.ellerix.talvivex.home.adapter.AppLimitsListRvAdapter
import com.ellerix.talvivex.home.data.AppLimitBean
import com.ellerix.talvivex.home.data.HomeApi
import com.ellerix.talvivex.home.databinding.FragmentApplimitListPageBinding
import com.ellerix.talvivex.home.viewmodel.AppLimitListViewModel
import com.ellerix.talvivex.net.Api
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AppLimitsListPageFragment() : BaseMVVMFragment() {
    /** Kept in the arguments, so a page that the fragment manager recreates has it too. */
    val listType: Int get() = requireArguments().getInt("listType")

    /**
     * Stores the type in the arguments bundle. If a page is built through the no-argument
     * constructor without this bundle, listType throws, because requireArguments has nothing to
     * read.
     */
    constructor(listType: Int) : this() {
        arguments = bundleOf("listType" to listType)
    }

    private lateinit var mBinding: FragmentApplimitListPageBinding
    lateinit var mViewModel: AppLimitListViewModel
    /**
     * Created on first use, so it needs an attached activity at that moment.
     */
    val adapter by lazy {
        AppLimitsListRvAdapter(requireActivity())
    }

    /**
     * Built once and reused for every delete; showDelDialog swaps its listener on each call.
     */
    val dialog: CommonDialog by lazy {
        CommonDialog(requireActivity()).apply {
            setTvTitle(R.string.rule_del_title)
            setTvCancel(R.string.cancel)
            setTvOkBg(R.drawable.bg_btn_red)
            setTvOk(R.string.delete)
        }
    }

    /**
     * Both 0 and 1 count as empty. This matches the select callback, where itemCount - 1 selected
     * means every row is selected.
     */
    fun isDataEmpty(): Boolean {
        return adapter.itemCount == 1 || adapter.itemCount == 0
    }

    /**
     * These values are the ones stored as listType, and loadTypedData and getTitle branch on them.
     */
    companion object {
        const val Type_AlwaysUnavailable = 1
        const val Type_partTimeAvailable = 2
        const val Type_partTimeUnavailable = 3
    }

    override fun setRootLayout(): View {
        mBinding = FragmentApplimitListPageBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        // Scoping to the activity makes all pages share one ViewModel, so one appLimitLiveData
        // update reaches every page and each picks its own list.
        mViewModel = ViewModelProvider(requireActivity()).get(AppLimitListViewModel::class.java)
        return mViewModel
    }

    override fun initView() {
        mBinding.apply {
            rlList.layoutManager = LinearLayoutManager(requireActivity())
            rlList.adapter = adapter
            btnAddAppLimits.setOnClickListener {
                AppLimitSetAppActivity.start(requireActivity(), listType)
            }

            adapter.setOnItemClick(object : AppLimitsListRvAdapter.onItemClick {
                override fun click(data: AppLimitBean.AlwaysUnavailableDataBean) {
                    AppLimitSetRuleActivity.startBlock(requireActivity(), arrayListOf(data))
                }

                override fun click(data: AppLimitBean.ParttimeAvailableDataBean) {
                    AppLimitSetRuleActivity.start(requireActivity(), data)
                }

                override fun click(data: AppLimitBean.ParttimeUnavailableDataBean) {
                    AppLimitSetRuleActivity.start(requireActivity(), data)
                }

            })

            // Both buttons stay disabled until the adapter reports a nonzero selection count.
            btnEdit.isEnabled = false
            btnDelete.isEnabled = false
            // With itemCount 4, a count of 3 enables both buttons and checks select-all, a count
            // of 1 enables them but leaves select-all unchecked, and a count of 0 disables both.
            adapter.setSelectCountCallback { count ->
                when {
                    count == 0 -> {
                        btnEdit.isEnabled = false
                        btnDelete.isEnabled = false
                        cbSelectAll.isChecked = false
                    }
                    count == adapter.itemCount - 1 -> {
                        btnEdit.isEnabled = true
                        btnDelete.isEnabled = true
                        cbSelectAll.isChecked = true
                    }
                    else -> {
                        btnEdit.isEnabled = true
                        btnDelete.isEnabled = true
                        cbSelectAll.isChecked = false
                    }
                }
            }

            // The !! throws if userLiveData emits null.
            UserManager.getInstance().userLiveData.observe(this@AppLimitsListPageFragment) {
                adapter.setIsVip(UserManager.getInstance().checkUserIsVip(it!!))
            }

            // A null value is ignored, so the current list stays on screen.
            mViewModel.appLimitLiveData.observe(this@AppLimitsListPageFragment) {
                if (null != it) {
                    loadTypedData(it)
                }
            }

            cbSelectAll.setOnClickListener {
                // By the time this listener runs, the click has already toggled isChecked, so the
                // new state is passed on.
                adapter.selectAll(cbSelectAll.isChecked)
            }
            btnDelete.setOnClickListener {
                showDelDialog {
                    deleteGroup(adapter.getCheckedIds())
                }
            }
            btnEdit.setOnClickListener {
                // The edit button is visible only on the always-unavailable page (see
                // toDeleteMode), so only block items are passed to startBlock.
                AppLimitSetRuleActivity.startBlock(requireActivity(), adapter.getCheckedBlockItem())
            }
        }
    }

    fun deleteGroup(checkedIds: String) {
        lifecycleScope.launch {
            // With no current device the coroutine returns before showing loading or sending the
            // request.
            var device = DeviceManager.getInstance().getCurrentDevice() ?: return@launch
            // The loading view cannot be dismissed by the user, so both the success and error
            // branches hide it.
            showCanNotCancelLoading()
            Api.with(HomeApi::class.java)
                .deleteAppLimitGroup(device.device_id, checkedIds)
                .success {
                    RuleUpdateHelper.postDataWithHttp("restrict_group_change")
                    // The lambda handed to removeCheckedItem shows the empty label.
                    adapter.removeCheckedItem {
                        mBinding.tvEmpty.visibility = View.VISIBLE
                    }
                    val activity = activity
                    // Only a host of type AppLimitContainerActivity is told whether this page is
                    // now empty.
                    if (activity is AppLimitContainerActivity) {
                        activity.changeToAddMode(isDataEmpty())
                    }
                    // Reloads the data with isDeleted = true once the removal has been applied
                    // locally.
                    mViewModel.getAppList(isDeleted = true)
                    toast(getString(R.string.delete_success))
                    hideLoading()
                }
                .error { _, msg ->
                    toast(msg)
                    hideLoading()
                }
        }
    }

    /**
     * Each branch works the same way: a null or empty list shows the empty label and clears the
     * adapter, otherwise the list is loaded. A listType outside the three constants changes
     * nothing.
     */
    fun loadTypedData(bean: AppLimitBean) {
        if (listType == Type_AlwaysUnavailable) {
            bean.always_unavailable_data.let {
                if (!it.isNullOrEmpty()) {
                    mBinding.tvEmpty.visibility = View.GONE
                    adapter.loadAlwaysUnavailableData(it)
                } else {
                    mBinding.tvEmpty.visibility = View.VISIBLE
                    adapter.setDataEmpty()
                }
            }
        } else if (listType == Type_partTimeAvailable) {
            bean.parttime_available_data.let {
                if (!it.isNullOrEmpty()) {
                    mBinding.tvEmpty.visibility = View.GONE
                    adapter.loadPartTimeAvailableData(it)
                } else {
                    mBinding.tvEmpty.visibility = View.VISIBLE
                    adapter.setDataEmpty()
                }
            }
        } else if (listType == Type_partTimeUnavailable) {
            bean.parttime_unavailable_data.let {
                if (!it.isNullOrEmpty()) {
                    mBinding.tvEmpty.visibility = View.GONE
                    adapter.loadPartTimeUnavailableData(it)
                } else {
                    mBinding.tvEmpty.visibility = View.VISIBLE
                    adapter.setDataEmpty()
                }
            }
        }
    }

    /**
     * An unknown type throws. For example, a listType of 0, which getInt returns when the key is
     * absent, reaches the else branch.
     */
    fun getTitle(context: Context): String {
        return when (listType) {
            Type_AlwaysUnavailable -> {
                context.getString(R.string.type_block)
            }
            Type_partTimeAvailable -> {
                context.getString(R.string.type_scheduled_access)
            }
            Type_partTimeUnavailable -> {
                context.getString(R.string.type_scheduled_block)
            }
            else -> {
                throw RuntimeException("position异常")
            }
        }
    }

    //是否进入删除模式
    fun toDeleteMode(boolean: Boolean) {
        // On entering delete mode, the edit button is shown only for the always-unavailable type,
        // and the root layout animates to its end state. Leaving animates back to the start, and
        // in both cases the adapter is told the mode.
        if (boolean) {
            if (listType == Type_AlwaysUnavailable) {
                mBinding.btnEdit.visibility = View.VISIBLE
            } else {
                mBinding.btnEdit.visibility = View.GONE
            }
            mBinding.root.transitionToEnd()
        } else {
            mBinding.root.transitionToStart()
        }
        adapter.setDelete(boolean)
    }

    fun showDelDialog(invoke: () -> Unit) {
        // The listener is replaced on every call, so the dialog runs the invoke from the latest
        // request, and it dismisses before running it.
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                dialog.dismiss()
                invoke()
            }

            override fun cancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

}
