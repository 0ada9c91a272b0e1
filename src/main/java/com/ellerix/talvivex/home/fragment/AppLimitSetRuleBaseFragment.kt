/*
 * Drives an abstract screen for creating or editing an app limit. The user picks a limit type in a
 * radio group, sees the chosen apps in a horizontal list and sees time rules in a vertical list.
 * initView wires the type selection, both adapters, the tips link and Save. Rule edits go through
 * AppRuleTimeDialog, whose onSave callback changes or adds entries in mRuleAdapter. Many paths
 * toggle the Save button's enabled state. Subclasses supply saveClick and addAppClick, selected
 * apps come back through onActivityResult, and finishToTypedPage hands the result to the host
 * activity.
 */
package com.ellerix.talvivex.home.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.AppLimitContainerActivity
import com.ellerix.talvivex.home.activity.BlockTypeTipsActivity
import com.ellerix.talvivex.home.adapter.AppLimitSetRuleAppAdapter
import com.ellerix.talvivex.home.adapter.AppLimitsEditRuleRvAdapter
import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.home.data.AppLimitBean
import com.ellerix.talvivex.home.databinding.FragmentApplimitSetruleBinding
import com.ellerix.talvivex.home.view.AppRuleTimeDialog
import com.ellerix.talvivex.home.view.OnAppLimitsTimeCallBack
import com.ellerix.talvivex.home.viewmodel.AppLimitSetRuleViewModel
import com.ellerix.talvivex.util.MyLog
import com.talvivex.firebase.service.FirebaseAnalytics

abstract class AppLimitSetRuleBaseFragment : BaseMVVMFragment() {
    /**
     * Inflated lazily with the fragment's layoutInflater on first access. setRootLayout returns
     * its root, so every view lookup uses this one binding.
     */
    val mBinding by lazy { FragmentApplimitSetruleBinding.inflate(layoutInflater) }
    override fun setRootLayout(): ConstraintLayout {
        return mBinding.root
    }

    /**
     * Assigned only in initViewModel. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: AppLimitSetRuleViewModel

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this)[AppLimitSetRuleViewModel::class.java]
        // The view model's toast and loading LiveData drive the fragment's toast and its loading
        // indicator.
        mViewModel.toastLiveData.observe(this) {
            toast(it)
        }
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        return mViewModel
    }

    /**
     * Sets RESULT_OK with ADD_OR_UPDATE true and finishes the host activity. It does nothing when
     * the fragment has no activity.
     */
    fun finishToTypedPage() {
        activity?.apply {
            val intent = Intent()
            // The selected type is mapped to a page index: Block 0, Scheduled Block 1 and Scheduled
            // Access 2. If no button is checked, KEY_PAGE is not put at all.
            when (mBinding.rgType.checkedRadioButtonId) {
                SCHEDULED_BLOCK -> {
                    intent.putExtra(AppLimitContainerActivity.KEY_PAGE, 1)
                }
                SCHEDULED_ACCESS -> {
                    intent.putExtra(AppLimitContainerActivity.KEY_PAGE, 2)
                }
                BLOCK -> {
                    intent.putExtra(AppLimitContainerActivity.KEY_PAGE, 0)
                }
            }
            intent.putExtra(AppLimitContainerActivity.ADD_OR_UPDATE, true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initView() {
        setIsImmersive(false)
        // initTypeSelect runs first, so the radio buttons carry the type constants as ids before
        // any listener or click handler reads checkedRadioButtonId.
        initTypeSelect()
        initAdapter()
        mBinding.ivTips.setOnClickListener {
            FirebaseAnalytics.onEvent("App_Block_Help")
            startActivity(
                Intent(
                    requireActivity(),
                    BlockTypeTipsActivity::class.java
                )
            )
        }
        mBinding.tvAdd.setOnClickListener(addAppClick())
        // Save first logs analytics through maidian, then hands the real work to the subclass's
        // saveClick.
        mBinding.btnSave.setOnClickListener {
            maidian()
            saveClick()
        }
    }

    /**
     * Logs the chosen limit type. For the two scheduled types it also logs a bucket for the number
     * of schedules.
     */
    fun maidian() {
        val block = mBinding.rgType.checkedRadioButtonId
        val type = when (block) {
            BLOCK -> {
                "Block"
            }
            SCHEDULED_ACCESS -> {
                "Scheduled_Access"
            }
            SCHEDULED_BLOCK -> {
                "Scheduled_Block"
            }
            else -> {
                ""
            }
        }
        // If no radio button is checked, the type logged is an empty string.
        FirebaseAnalytics.onEvent("App_Block_Count", "App_Block_Type", type)
        if (mBinding.rgType.checkedRadioButtonId != BLOCK) {
            var mDataList = mRuleAdapter.mDataList
            MyLog.d(TAG, "maidian: ${mDataList}")
            // size is one less than the list length. For example, 2 entries give 1 and
            // "1_Schedule", 4 entries give 3 and "2_3_Schedules", and 6 give "More_Than_3". An
            // empty list or a single entry leaves schedules empty.
            val size = mDataList.size - 1
            var schedules = ""
            if (mDataList.isNotEmpty() && size != 0) {
                schedules = when {
                    size == 1 -> {
                        "1_Schedule"
                    }
                    size in 2..3 -> {
                        "2_3_Schedules"
                    }
                    else -> {
                        "More_Than_3"
                    }
                }
            }
            FirebaseAnalytics.onEvent("App_Block_Schedules", "Schedules_Num", schedules)
        }
    }

    abstract fun saveClick()


    /**
     * Edit mode shows the Add entry and switches the app adapter into remove mode. Otherwise the
     * Add entry is hidden and remove mode is off.
     */
    fun setIsEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            mBinding.tvAdd.visibility = View.VISIBLE
        } else {
            mBinding.tvAdd.visibility = View.GONE
        }
        mAppsAdapter.setRemoveMode(isEditMode)
    }

    /**
     * Created on first use. requireActivity throws if the fragment is not attached at that moment.
     */
    val mAppsAdapter by lazy {
        AppLimitSetRuleAppAdapter(requireActivity())
    }

    private fun initAdapter() {
        mBinding.rvApps.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvApps.adapter = mAppsAdapter
        // Removing an app counts as a change, so Save becomes enabled.
        mAppsAdapter.onAppRemove = {
            mBinding.btnSave.isEnabled = true
        }
        mBinding.rvRules.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        mBinding.rvRules.adapter = mRuleAdapter
        mRuleAdapter.setOnClick(object : AppLimitsEditRuleRvAdapter.OnClickCallback {
            override fun onItemClick(ruleInfo: AppLimitBean.RuleListBean) {
                addOrUpdateRuleItem(ruleInfo)
            }

            override fun onAddClick() {
                addOrUpdateRuleItem()
            }

            // The rule is removed only after the delete dialog is confirmed. Save then stays
            // enabled only while the list has more than one entry.
            override fun onItemReMove(ruleInfo: AppLimitBean.RuleListBean, position: Int) {
                showDelDialog {
                    mRuleAdapter.removeItem(ruleInfo, position)
                    mBinding.btnSave.isEnabled = mRuleAdapter.mDataList.size > 1
                }
            }
        })
        // The rule list starts empty.
        mRuleAdapter.setDataList(ArrayList<AppLimitBean.RuleListBean>(1))
    }

    val mRuleAdapter by lazy {
        AppLimitsEditRuleRvAdapter(requireActivity())
    }

    /**
     * Built once and reused. showDelDialog replaces its listener on every call, so only the latest
     * callback runs.
     */
    val dialog by lazy {
        CommonDialog(requireActivity()).apply {
            setTvTitle(R.string.schedule_del_title)
            setTvOkBg(R.drawable.bg_btn_red)
            setTvCancel(R.string.cancel)
            setTvOk(R.string.delete)
        }
    }


    /**
     * On OK the dialog is dismissed and then invoke runs. Cancel only dismisses it.
     */
    fun showDelDialog(invoke: () -> Unit) {
        dialog.setOnclickListener(object :
            CommonDialog.OnClickListener {
            override fun ok() {
                dialog.dismiss()
                invoke.invoke()
            }

            override fun cancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun initTypeSelect() {
        // The radio buttons get the type constants as ids, so the checked id is the selected type
        mBinding.rbBlock.id = BLOCK
        mBinding.rbScheduledAccess.id = SCHEDULED_ACCESS
        mBinding.rbScheduledBlock.id = SCHEDULED_BLOCK
        // BLOCK hides the time section and enables Save. The scheduled types show the section, and
        // each type is passed to the rule adapter through setDurType.
        mBinding.rgType.setOnCheckedChangeListener { _, block ->
            when (block) {
                BLOCK -> {
                    setRuleGone(true)
                    mRuleAdapter.setDurType(BLOCK)
                }
                SCHEDULED_ACCESS -> {
                    setRuleGone(false)
                    mRuleAdapter.setDurType(SCHEDULED_ACCESS)
                }
                SCHEDULED_BLOCK -> {
                    setRuleGone(false)
                    mRuleAdapter.setDurType(SCHEDULED_BLOCK)
                }
            }
        }
    }

    private fun setRuleGone(gone: Boolean) {
        if (gone) {
            mBinding.cdTitleTime.visibility = View.GONE
            mBinding.tvTitleTime.visibility = View.GONE
            mBinding.rvRules.visibility = View.GONE
            mBinding.btnSave.isEnabled = true
        } else {
            mBinding.cdTitleTime.visibility = View.VISIBLE
            mBinding.tvTitleTime.visibility = View.VISIBLE
            mBinding.rvRules.visibility = View.VISIBLE
            // With the time section visible, Save is enabled only when the adapter holds more than
            // one item.
            mBinding.btnSave.isEnabled = mRuleAdapter.itemCount > 1
        }
    }

    /**
     * With ruleInfo null the dialog opens empty and a confirmed save adds a new rule. Otherwise
     * the dialog is prefilled and the given rule is changed in place.
     */
    private fun addOrUpdateRuleItem(ruleInfo: AppLimitBean.RuleListBean? = null) {
        val dialogFragment = AppRuleTimeDialog(object : OnAppLimitsTimeCallBack {
            override fun onSave(
                startTime: String,
                endTime: String,
                dur: IntArray,
                weeks: String,
                weeksName: String,
            ): Boolean {
                // onSave returns true after showing a toast for blank weeks or a duplicate
                // schedule. It returns false once the rule has been applied.
                if (weeks.isBlank()) {
                    toast(R.string.week_blank)
                    return true
                }
                ruleInfo?.run {
                    if (mRuleAdapter.checkHasEqual(weeks, startTime, endTime)) {
                        toast(R.string.week_equal)
                        return true
                    } else {
                        setStart_period(startTime)
                        setEnd_period(endTime)
                        setWeek(weeks)
                        mBinding.btnSave.isEnabled = true
                        // The row to refresh is found with indexOf, which matches by equals
                        // against the adapter's list.
                        mRuleAdapter.notifyItemChanged(mRuleAdapter.mDataList.indexOf(ruleInfo))
                    }
                } ?: let {
                    if (mRuleAdapter.checkHasEqual(weeks, startTime, endTime)) {
                        toast(R.string.week_equal)
                        return true
                    } else {
                        mBinding.btnSave.isEnabled = true
                        mRuleAdapter.addItem(AppLimitBean.RuleListBean().apply {
                            setStart_period(startTime)
                            setEnd_period(endTime)
                            setWeek(weeks)
                            // New rules are created with status 1.
                            status = 1
                        })
                    }
                }
                return false
            }
        })
        ruleInfo?.apply {
            // The dialog gets the block-time title only when Scheduled Block is checked. Any other
            // selection gets the access-time title.
            val block = if (mBinding.rbScheduledBlock.isChecked) {
                getString(R.string.dur_type_block_time_dialog)
            } else {
                getString(R.string.dur_type_access_time_dialog)
            }
            dialogFragment.showWithTitle(
                childFragmentManager,
                block,
                start_period,
                end_period,
                week
            )
        } ?: let {
            val block = if (mBinding.rbScheduledBlock.isChecked) {
                getString(R.string.dur_type_block_time_dialog)
            } else {
                getString(R.string.dur_type_access_time_dialog)
            }
            dialogFragment.showWithTitle(
                childFragmentManager,
                block
            )
        }
    }

    /**
     * requestCode is not checked, and results other than RESULT_OK are ignored. On RESULT_OK the
     * "selected_apps" extra must be present, because both the data and apps are force-unwrapped
     * and a missing value throws NullPointerException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val apps = data!!.getParcelableArrayListExtra<AppBean>("selected_apps")
            updateAppList(apps!!)
        }
    }


    abstract fun addAppClick(): View.OnClickListener


    /**
     * Replaces the shown apps. Save is enabled only when at least one app is present.
     */
    fun updateAppList(apps: List<AppBean>) {
        mAppsAdapter.setDataList(apps)
        mBinding.btnSave.isEnabled = apps.isNotEmpty()
    }

    /**
     * Replaces the rule list. Save is enabled when the given list is non-empty.
     */
    fun updateRuleList(rules: List<AppLimitBean.RuleListBean>) {
        mRuleAdapter.setDataList(rules)
        mBinding.btnSave.isEnabled = rules.isNotEmpty()
    }

    companion object {
        @JvmField
        val BLOCK = 1

        @JvmField
        val SCHEDULED_ACCESS = 2

        @JvmField
        val SCHEDULED_BLOCK = 3
        private const val TAG = "AppLimitSetRuleBaseFrag"
    }
}
