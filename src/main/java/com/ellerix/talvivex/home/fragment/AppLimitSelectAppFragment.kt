/*
 * Lets the user pick apps for an app-limit rule in one of three modes chosen by the arguments: a
 * new rule of a given type, an existing group id, or a string of selected apps. The list comes
 * from an AppLimitListViewModel scoped to the host activity, and getAppGroupData is called with
 * either the app string or the group id. The adapter's LiveData then drives the select-all
 * checkbox and the next button. On next, the fragment either opens AppLimitSetRuleActivity or
 * returns the selection as an activity result and finishes.
 */
package com.ellerix.talvivex.home.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.AppLimitSetRuleActivity
import com.ellerix.talvivex.home.adapter.AppLimitsSelectAppAdapter
import com.ellerix.talvivex.home.databinding.FragmentApplimitSelectAppBinding
import com.ellerix.talvivex.home.viewmodel.AppLimitListViewModel
import com.ellerix.talvivex.util.MyLog

class AppLimitSelectAppFragment : BaseMVVMFragment() {
    private val mBinding: FragmentApplimitSelectAppBinding by lazy {
        FragmentApplimitSelectAppBinding.inflate(layoutInflater)
    }
    private lateinit var mViewModel: AppLimitListViewModel
    /**
     * When non-null, the button reads save and the title group is hidden; otherwise it reads next.
     */
    var mPreSelectIds: IntArray? = null
    /**
     * Stays -1 unless a nonzero group_id arrives. Bundle.getInt returns 0 for a missing key, so a
     * bundle without group_id also leaves -1.
     */
    var mId: Int = -1
    var mAppIds: String? = null
    val appAdapter by lazy {
        AppLimitsSelectAppAdapter(
            requireContext()
        )
    }

    companion object {
        //default, do not bind to existing group
        const val DEFAULT_ID = -1
        private const val TAG = "AppLimitSelectAppFragme"
        fun newInstance(type: Int) = AppLimitSelectAppFragment().apply {
            arguments = bundleOf("selected_type" to type)
        }

        fun newInstance(groupId: Int?, appids: IntArray?) =
            AppLimitSelectAppFragment().apply {
                // A null groupId leaves arguments unset, so the fragment behaves like a new
                // selection with no preselected ids.
                groupId ?: return@apply
                arguments = bundleOf(
                    "selected_ids" to appids,
                    "group_id" to groupId
                )
            }

        fun newInstance(blockIds: String, appids: IntArray?) =
            AppLimitSelectAppFragment().apply {
                arguments = bundleOf(
                    "selected_ids" to appids,
                    "selected_apps" to blockIds
                )
            }
    }

    fun initIntentData() {
        mPreSelectIds = arguments?.getIntArray("selected_ids")
        val groupId: Int? = arguments?.getInt("group_id")
        MyLog.d(TAG, "groupId = ${groupId}")
        // For example, group_id 5 sets mId to 5, while a missing key gives 0 and keeps -1.
        if (groupId != null && groupId != 0) {
            mId = groupId
        }

        mAppIds = arguments?.getString("selected_apps")
        MyLog.d(TAG, "mAppIds = ${mAppIds}")

        if (mPreSelectIds != null) {
            mBinding.btnNext.setText(R.string.save)
            mBinding.gpTitle.visibility = View.GONE
        } else {
            mBinding.btnNext.setText(R.string.app_next)
            mBinding.gpTitle.visibility = View.VISIBLE
        }
    }

    override fun setRootLayout(): ConstraintLayout {
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        // The ViewModel is scoped to the activity, so it is shared with the activity's other
        // users. initView reads mViewModel, so this must run first.
        mViewModel = ViewModelProvider(requireActivity()).get(AppLimitListViewModel::class.java)
        mViewModel.appListLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                appAdapter.setDataList(it)
                if (appAdapter.mDataList.size > 0) {
                    mBinding.tvEmpty.visibility = View.GONE
                    mBinding.cbbSelectAll.isEnabled = true
                    //add exist group need checked ones
                    mBinding.btnNext.isEnabled = (mId != DEFAULT_ID)
                } else {
                    mBinding.tvEmpty.visibility = View.VISIBLE
                    mBinding.cbbSelectAll.isEnabled = false
                    mBinding.btnNext.isEnabled = false
                }
            } else {
                mBinding.tvEmpty.visibility = View.VISIBLE
                mBinding.cbbSelectAll.isEnabled = false
                mBinding.btnNext.isEnabled = false
            }
        }
        appAdapter.isSelectAll.observe(this) {
            mBinding.cbbSelectAll.isChecked = it
        }
        appAdapter.selectedSize.observe(this) {
            // Any later selection change overrides the enabled state set by the list observer.
            mBinding.btnNext.isEnabled = (it > 0)
        }
        return mViewModel
    }


    override fun initView() {
        setIsImmersive(false)
        initIntentData()
        mBinding.cbbSelectAll.setOnClickListener {
            appAdapter.setSelectAllApp(mBinding.cbbSelectAll.isChecked)
        }

        mBinding.btnNext.setOnClickListener {
            val selected = appAdapter.getSelected()
            // Only with no group id and a blank app string does the flow go on to rule setup.
            // Every other mode hands the selection back to the caller.
            if (mId == DEFAULT_ID && mAppIds.isNullOrBlank()) {
                // The fallback 1 applies only when arguments is null. A bundle without
                // selected_type yields 0.
                val selectedType = (arguments?.getInt("selected_type") ?: 1)
                AppLimitSetRuleActivity.start(requireActivity(), selected, selectedType)
            } else {
                activity?.setResult(RESULT_OK, Intent().apply {
                    putParcelableArrayListExtra("selected_apps", selected)
                })
                activity?.finish()
            }
        }

        mBinding.rvApps.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvApps.adapter = appAdapter
        // A non-blank app string takes precedence over mId when choosing which getAppGroupData
        // overload to call.
        if (!mAppIds.isNullOrBlank()) {
            mViewModel.getAppGroupData(mAppIds!!, mPreSelectIds)
        } else {
            mViewModel.getAppGroupData(mId, mPreSelectIds)
        }
        // The button stays disabled until the list observer or a selection update enables it.
        mBinding.btnNext.isEnabled = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
