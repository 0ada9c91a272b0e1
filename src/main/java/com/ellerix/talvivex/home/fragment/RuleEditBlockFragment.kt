/*
 * Edits one or more existing always-block restriction groups as a single merged group. initView
 * reads the list passed through newInstance, merges every bean's apps into the app list and joins
 * their restriction ids into mOriginIds. It then puts the base fragment into edit mode with the
 * block type checked. Saving hands the chosen type, apps, rules and getDelIds to the view model,
 * and a saveSuccess emission leaves through finishToTypedPage.
 */
package com.ellerix.talvivex.home.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.AppLimitSetAppActivity
import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.home.data.AppLimitBean

/**
 *@description :应用编辑-编辑已设置的 组
 */
class RuleEditBlockFragment : AppLimitSetRuleBaseFragment() {
    var blockBeanList: ArrayList<AppLimitBean.AlwaysUnavailableDataBean>? = null
    /**
     * Comma-joined restriction ids of all passed beans, filled once in initView and handed to the
     * app picker.
     */
    private val mOriginIds = StringBuilder()

    override fun initView() {
        mBinding.toolbarTitle.init(R.string.edit_app_block_title) {
            activity?.finish()
        }
        mBinding.gpTitle.isGone = true
        super.initView()
        mViewModel.saveSuccess.observe(this) {
            finishToTypedPage()
        }
        //用传入的数据初始化应用列表，并进入编辑模式
        blockBeanList = arguments?.getParcelableArrayList("always_block_bean")
        if (blockBeanList != null) {
            val arrayList = arrayListOf<AppBean>()
            blockBeanList?.forEach {
                mOriginIds.append(it.app_restriction_id).append(",")
                arrayList.addAll(it.application_data)
            }
            updateAppList(arrayList)
            // Drops the trailing comma, so ids 5 and 7 become "5,7" rather than "5,7,"; the guard
            // stops an empty list from deleting at index -1.
            if (mOriginIds.isNotEmpty()) mOriginIds.delete(
                mOriginIds.length - 1, mOriginIds.length
            )
            setIsEditMode(true)
            mBinding.rbBlock.isChecked = true
        }
    }

    override fun saveClick() {
        val checkedButtonId = mBinding.rgType.checkedRadioButtonId
        mViewModel.editBlockGroup(
            checkedButtonId, mAppsAdapter.mDataList, mRuleAdapter.mDataList, getDelIds()
        )
    }

    /**
     * 获取删除的ID
     */
    fun getDelIds(): String {
        // Collects the id of each passed bean whose first app id still occurs in the current app
        // list; beans without apps are skipped, and an app listed twice appends the id twice. With
        // beans 5 (first app A) and 7 (first app B) and current apps [A, C], the result is "5".
        val delIdsStr = StringBuilder()
        blockBeanList?.forEach { bean ->
            if (bean.application_data.size > 0) {
                mAppsAdapter.mDataList.forEach {
                    if (it.id == bean.application_data[0].id) {
                        delIdsStr.append(bean.app_restriction_id).append(",")
                    }
                }
            }
        }
        if (delIdsStr.isNotEmpty()) {
            delIdsStr.delete(
                delIdsStr.length - 1, delIdsStr.length
            )
        }
        return delIdsStr.toString()
    }

    override fun addAppClick() = View.OnClickListener {
        // The picker receives the ids of every group being edited, not only the ones kept.
        AppLimitSetAppActivity.start(requireActivity(), mOriginIds.toString(), mAppsAdapter.mDataList)
    }

    companion object {
        @JvmStatic

        fun newInstance(bean: ArrayList<AppLimitBean.AlwaysUnavailableDataBean>): RuleEditBlockFragment {
            val args = Bundle()
            args.putParcelableArrayList("always_block_bean", bean)
            return RuleEditBlockFragment().apply {
                arguments = args
            }
        }
    }

}
