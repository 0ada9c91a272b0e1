/*
 * Edits the limit rule of one installed app. The package name arrives through the arguments, the
 * view model loads that app, and its reply fills in the icon, the name, the selected rule type and
 * the time-rule list. The three radio buttons are given the ids 1 to 3, so the group's checked id
 * is itself the rule type; both the save request and the page opened after saving read it. Time
 * rules are added, changed and removed in the adapter through a time dialog and a shared confirm
 * dialog. The save button sends the app to the view model with the adapter's rules, or with none
 * for a plain block.
 */
package com.ellerix.talvivex.home.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.AppLimitContainerActivity
import com.ellerix.talvivex.home.adapter.AppLimitsEditRuleRvAdapter
import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.home.data.AppLimitBean
import com.ellerix.talvivex.home.databinding.FragmentApplimitSetruleDayreportBinding
import com.ellerix.talvivex.home.view.AppRuleTimeDialog
import com.ellerix.talvivex.home.view.OnAppLimitsTimeCallBack
import com.ellerix.talvivex.home.viewmodel.AppLimitDayReportSetRuleViewModel
import com.ellerix.talvivex.util.GlideUtil

class AppLimitSetRuleEditDayReportFragment : BaseMVVMFragment() {
    /**
     * These values double as the radio button ids set in initTypeSelect, so they must stay
     * distinct and must differ from -1, which RadioGroup reports when nothing is checked.
     */
    companion object {
        const val BLOCK = 1
        const val SCHEDULED_ACCESS = 2
        const val SCHEDULED_BLOCK = 3
    }

    /**
     * Argument key written by setAppPackageName and read by initData.
     */
    private val Key_App_PackAgeName = "Apps_package_name"
    private val mBinding by lazy {
        FragmentApplimitSetruleDayreportBinding.inflate(
            layoutInflater
        )
    }
    lateinit var mViewModel: AppLimitDayReportSetRuleViewModel
    var appBean: AppBean? = null
    /**
     * A single adapter serves the whole fragment; its list is what save sends and what the
     * save-button checks count.
     */
    val mRuleAdapter by lazy { AppLimitsEditRuleRvAdapter(requireActivity()) }
    /**
     * Starts empty and is handed to the adapter in initAdapter, so the rule list stays blank until
     * the app info arrives.
     */
    var rulelist: ArrayList<AppLimitBean.RuleListBean> = arrayListOf()


    /**
     * Built on first use and reused afterwards; showDelDialog replaces its listener on every call,
     * so only the latest delete action runs on OK.
     */
    val dialog by lazy {
        CommonDialog(requireActivity())
            .apply {
                setTvTitle(R.string.schedule_del_title)
                setTvCancel(R.string.cancel)
                setTvOk(R.string.ok)
            }
    }

    override fun setRootLayout(): ConstraintLayout {
        return mBinding.root
    }


    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(
            AppLimitDayReportSetRuleViewModel::class.java
        )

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

        mViewModel.success.observe(this) {
            if (it) {
                toast(R.string.save_success)
                activity?.let {
                    // open the container page that lists the saved rule type
                    when (mBinding.rgType.checkedRadioButtonId) {
                        // Page indexes do not follow the constants: BLOCK opens page 0,
                        // SCHEDULED_ACCESS page 2 and SCHEDULED_BLOCK page 1. If no branch
                        // matches, no page opens but the activity still finishes.
                        BLOCK -> {
                            AppLimitContainerActivity.startToPage(requireActivity(), 0)
                        }
                        SCHEDULED_ACCESS -> {
                            AppLimitContainerActivity.startToPage(requireActivity(), 2)
                        }
                        SCHEDULED_BLOCK -> {
                            AppLimitContainerActivity.startToPage(requireActivity(), 1)
                        }
                    }
                    it.finish()
                }
            }
        }

        mViewModel.mAppBeanLiveData.observe(this) {
            // Only the first entry of application_data is used. A null or empty reply leaves the
            // screen unchanged and appBean null, so save then shows the app-not-found toast.
            if (it != null && it.application_data != null && it.application_data.size > 0) {
                val bean = it.application_data.get(0)

                appBean = bean

                GlideUtil.DisplayImagesLoad(bean.icon, mBinding.ivAppIcon)
                mBinding.tvAppName.setText(appBean!!.app_name)

                // A missing type falls back to BLOCK. When this changes the selection, the
                // listener from initTypeSelect shows or hides the rule list and sets the adapter's
                // type.
                mBinding.rgType.check(it.type ?: BLOCK)

                // Without a rule_list the adapter keeps its current list.
                if (it.rule_list != null) {
                    mRuleAdapter.setDataList(it.rule_list)
                }
            }

        }
        return mViewModel
    }

    override fun initView() {
        mBinding.toolbarTitle.init(R.string.edit_app_block_title) {
            activity?.finish()
        }

        initTypeSelect()

        initAdapter()

        mBinding.btnSave.setOnClickListener {
            if (appBean != null) {
                // Because of the id remapping in initTypeSelect, this id is the rule type, e.g. 2
                // for scheduled access.
                val type = mBinding.rgType.checkedRadioButtonId
                mViewModel.editApp(
                    type, arrayListOf(appBean!!),
                    if (type == BLOCK) null else mRuleAdapter.mDataList
                )
            } else {
                toast(R.string.app_not_exit)
            }
        }

        // Runs last, after the radio ids are remapped and the adapter is attached, so the reply
        // can select a type and fill the list.
        initData();
    }

    /**
     * Must be called before the view is set up, because initData reads the package name from these
     * arguments; it replaces any arguments already set.
     */
    fun setAppPackageName(packageName: String) {
        val b = Bundle();
        b.putString(Key_App_PackAgeName, packageName);
        arguments = b;
    }

    /**
     * With no arguments or no package name nothing is requested and the screen stays empty.
     */
    private fun initData() {
        arguments?.let {
            it.getString(Key_App_PackAgeName)?.let {
                mViewModel.getSingleAppInfo(it)
            }
        }
    }

    private fun initAdapter() {
        mBinding.rvRules.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        mBinding.rvRules.adapter = mRuleAdapter
        mRuleAdapter.setOnClick(object : AppLimitsEditRuleRvAdapter.OnClickCallback {
            override fun onAddClick() {
                addOrUpdateRuleItem(null)
            }

            override fun onItemClick(ruleInfo: AppLimitBean.RuleListBean) {
                addOrUpdateRuleItem(ruleInfo)
            }

            override fun onItemReMove(ruleInfo: AppLimitBean.RuleListBean, position: Int) {

                // The item is removed only after OK. Save then stays enabled only while more than
                // one entry remains, e.g. going down to one entry disables it.
                showDelDialog {
                    mRuleAdapter.removeItem(ruleInfo, position)
                    with(mBinding.btnSave) {
                        isEnabled = mRuleAdapter.mDataList.size > 1
                    }
                }

            }

        })
        mRuleAdapter.setDataList(rulelist)
    }


    /**
     * invoke runs only on OK, after the dialog has been dismissed; cancel just dismisses it.
     */
    fun showDelDialog(invoke: () -> Unit) {
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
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

        // Reassigning the ids makes checkedRadioButtonId equal the type constants used by save, by
        // navigation and by the view model's reply.
        mBinding.rbBlock.id = BLOCK;
        mBinding.rbScheduledAccess.id = SCHEDULED_ACCESS;
        mBinding.rbScheduledBlock.id = SCHEDULED_BLOCK;

        mBinding.rgType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                BLOCK -> {
                    // BLOCK has no time rules, so the list is hidden and save is allowed at once.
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
                else -> {
                }
            }
        }
    }

    /**
     * Showing the list enables save only when the adapter holds more than one item, the same
     * threshold used after a removal.
     */
    private fun setRuleGone(hide: Boolean) {
        if (hide) {
            mBinding.cdTitleTime.visibility = View.GONE
            mBinding.tvTitleTime.visibility = View.GONE
            mBinding.rvRules.visibility = View.GONE
            mBinding.btnSave.isEnabled = true
        } else {
            mBinding.cdTitleTime.visibility = View.VISIBLE
            mBinding.tvTitleTime.visibility = View.VISIBLE
            mBinding.rvRules.visibility = View.VISIBLE
            mBinding.btnSave.isEnabled = mRuleAdapter.itemCount > 1
        }
    }


    /**
     * A null ruleInfo adds a new rule; otherwise the given rule is changed in place.
     */
    private fun addOrUpdateRuleItem(ruleInfo: AppLimitBean.RuleListBean?) {

        var rule = AppRuleTimeDialog(object : OnAppLimitsTimeCallBack {
            override fun onSave(
                startTime: String,
                endTime: String,
                dur: IntArray, weeks: String,
                weeksName: String
            ): Boolean {
                // Returns true when the input is rejected (no weekdays, or weekdays and times
                // equal to a listed rule) and false once the rule is stored.
                if (weeks.isNullOrBlank()) {
                    toast(R.string.week_blank)
                    return true
                }

                if (ruleInfo == null) {
                    if (mRuleAdapter.checkHasEqual(weeks, startTime, endTime)) {
                        toast(R.string.week_equal)
                        return true
                    }
                    mBinding.btnSave.isEnabled = true
                    val rule = AppLimitBean.RuleListBean()

                    rule.start_period = startTime
                    rule.end_period = endTime
                    rule.week = weeks
                    // New rules start with status 1.
                    rule.status = 1

                    mRuleAdapter.addItem(rule)
                } else {
                    if (mRuleAdapter.checkHasEqual(weeks, startTime, endTime)) {
                        toast(R.string.week_equal)
                        return true
                    }
                    // The edited bean is the adapter's own object, so setting its fields and
                    // notifying its index refreshes the row.
                    ruleInfo.start_period = startTime
                    ruleInfo.end_period = endTime
                    ruleInfo.week = weeks
                    mBinding.btnSave.isEnabled = true
                    mRuleAdapter.notifyItemChanged(mRuleAdapter.mDataList.indexOf(ruleInfo))


                }
                return false
            }
        })
        // The dialog title follows the selected type: scheduled block gets the block-time title
        // and any other type the access-time title. Editing also preloads the rule's start, end
        // and weekdays.
        if (ruleInfo == null) {
            val title =  if (mBinding.rbScheduledBlock.isChecked) getString(R.string.dur_type_block_time_dialog)  else getString(R.string.dur_type_access_time_dialog)
            rule.showWithTitle(childFragmentManager,title)
        } else {
            val title =  if (mBinding.rbScheduledBlock.isChecked) getString(R.string.dur_type_block_time_dialog)  else getString(R.string.dur_type_access_time_dialog)
            rule.showWithTitle(
                childFragmentManager,title,
                ruleInfo.start_period,
                ruleInfo.end_period,
                ruleInfo.week
            )
        }

    }

}
