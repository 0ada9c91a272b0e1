/*
 * Edits one scheduled restriction group, either an available-time or an unavailable-time one,
 * depending on which bean newInstanceAvailable or newInstanceUnavailable put into the arguments.
 * initView copies that bean's id, apps and rules into the base fragment, enters edit mode and
 * checks the matching type button. Saving sends the group id with the currently checked type, apps
 * and rules to the view model, and a saveSuccess emission closes the page through
 * finishToTypedPage.
 */
package com.ellerix.talvivex.home.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.AppLimitSetAppActivity
import com.ellerix.talvivex.home.data.AppLimitBean

/**
 *@description :应用设置
 */
class RuleEditGroupFragment : AppLimitSetRuleBaseFragment() {
    /**
     * Restriction id of the edited group; stays 0 when neither bean key is in the arguments.
     */
    private var mGroupId = 0


    override fun initView() {
        mBinding.toolbarTitle.init(R.string.edit_app_block_title) {
            activity?.finish()
        }
        mBinding.gpTitle.isGone = true
        super.initView()

        mViewModel.saveSuccess.observe(this) {
            finishToTypedPage()
        }
        //用传入的分组初始化应用列表和规则，并进入编辑模式
        arguments?.getParcelable<AppLimitBean.ParttimeAvailableDataBean>("Available_bean")
            ?.let { bean ->
                mGroupId = bean.app_restriction_id
                updateAppList(bean.application_data)
                updateRuleList(bean.rule_list)
                setIsEditMode(true)
                mBinding.rbScheduledAccess.isChecked = true
            }
        // Read after the available bean, so if both keys were set, this bean's id, lists and radio
        // selection are the ones left in place.
        arguments?.getParcelable<AppLimitBean.ParttimeUnavailableDataBean>("Unavailable_bean")
            ?.let { bean ->
                mGroupId = bean.app_restriction_id
                updateAppList(bean.application_data)
                updateRuleList(bean.rule_list)
                setIsEditMode(true)
                mBinding.rbScheduledBlock.isChecked = true
            }
    }

    override fun saveClick() {
        val checkedButtonId = mBinding.rgType.checkedRadioButtonId
        // The type comes from the radio group at save time, so switching the button moves the
        // group between scheduled types.
        mViewModel.editGroup(mGroupId, checkedButtonId,
            mAppsAdapter.mDataList,
            mRuleAdapter.mDataList)
    }

    override fun addAppClick() = View.OnClickListener {
        // The picker gets the single numeric group id here, where the block editor passes a
        // comma-joined id string.
        AppLimitSetAppActivity.start(requireActivity(),mGroupId, mAppsAdapter.mDataList)
    }


    companion object {
        @JvmStatic

        fun newInstanceAvailable(bean: AppLimitBean.ParttimeAvailableDataBean): RuleEditGroupFragment {
            val args = Bundle()
            args.putParcelable("Available_bean", bean)
            return RuleEditGroupFragment().apply {
                arguments = args
            }
        }

        @JvmStatic

        fun newInstanceUnavailable(bean: AppLimitBean.ParttimeUnavailableDataBean): RuleEditGroupFragment {
            val args = Bundle()
            args.putParcelable("Unavailable_bean", bean)
            return RuleEditGroupFragment().apply {
                arguments = args
            }
        }
    }

}
