/*
 * Adds a rule for a list of apps passed in through newInstance, on the rule screen shared with the
 * base fragment. The arguments supply the apps, put the screen in add mode and preselect the rule
 * type. Saving sends the checked type, the apps and, except for a plain block, the time rules to
 * the view model.
 */
package com.ellerix.talvivex.home.fragment

import android.os.Bundle
import android.view.View
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.data.AppBean

/**
 * 规则添加
 */
class RuleAddFragment : AppLimitSetRuleBaseFragment() {


    override fun initView() {
        mBinding.toolbarTitle.init(R.string.applimit_block_mode_title) {
            activity?.finish()
        }
        super.initView()


        //保存成功后，跳转到对应类型页面
        mViewModel.saveSuccess.observe(this) {
            finishToTypedPage()
        }

        // Without an app list this block is skipped, so edit mode and the block default stay as
        // the base fragment left them.
        val apps = arguments?.getParcelableArrayList<AppBean>(ARG_APPS)
        apps?.let {
            updateAppList(apps)
            setIsEditMode(false)
            // A type from the arguments is applied next and overrides this default, e.g. 3 checks
            // scheduled block.
            mBinding.rbBlock.isChecked = true//修改UI
        }

        // getInt returns 0 when ARG_TYPE is absent, so this value is never null. A 0 matches no
        // branch and keeps the earlier selection.
        val type=arguments?.getInt(ARG_TYPE)
        type?.let{
            when (it){
                AppLimitSetRuleEditDayReportFragment.BLOCK -> {
                    mBinding.rbBlock.isChecked = true//修改UI
                }
                AppLimitSetRuleEditDayReportFragment.SCHEDULED_ACCESS -> {
                    mBinding.rbScheduledAccess.isChecked = true//修改UI
                }
                AppLimitSetRuleEditDayReportFragment.SCHEDULED_BLOCK -> {
                    mBinding.rbScheduledBlock.isChecked = true//修改UI
                }
            }
        }
    }

    override fun saveClick() {
        // The checked id is compared with the type constants; only BLOCK sends null in place of
        // the time rules.
        val type = mBinding.rgType.checkedRadioButtonId
        mViewModel.addAppRule(
            type, mAppsAdapter.mDataList,
            if (type == AppLimitSetRuleEditDayReportFragment.BLOCK) null else mRuleAdapter.mDataList
        )
    }

    override fun addAppClick(): View.OnClickListener {
        return View.OnClickListener {
        }
    }
    companion object {

        private  val ARG_APPS = "app_beans"
        private  val ARG_TYPE = "type"
        /**
         * Puts the apps and the type into the arguments that initView reads.
         */
        @JvmStatic
        fun newInstance(bean:  ArrayList<AppBean>, type: Int) =
            RuleAddFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_APPS, bean)
                    putInt(ARG_TYPE, type)
                }
            }
    }
}
