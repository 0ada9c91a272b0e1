/*
 * Shows an AppLimitSelectAppFragment whose mode is chosen from launch extras, and returns the user
 * to AppLimitContainerActivity once a result comes back OK. The companion start overloads set
 * either blockType, or groupId with app ids, or blockIds with app ids. initView checks groupId
 * first, then blockIds, then blockType. The list-type start launches without a request code, and
 * the other two launch with 1003. Its own AppLimitListViewModel drives the loading dialog and a
 * network-error toast.
 */
package com.ellerix.talvivex.home.activity

import android.app.Activity
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.home.databinding.ActivityApplimitSetAppBinding
import com.ellerix.talvivex.home.fragment.AppLimitSelectAppFragment
import com.ellerix.talvivex.home.viewmodel.AppLimitListViewModel

class AppLimitSetAppActivity : BaseMVVMActivity() {

    private val mBinding by lazy {
        ActivityApplimitSetAppBinding.inflate(layoutInflater)
    }

    lateinit var mViewModel: AppLimitListViewModel
    override fun setRootLayout(): ConstraintLayout {
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(AppLimitListViewModel::class.java)
        mViewModel.run {
            loadingLiveData.observe(this@AppLimitSetAppActivity) {
                if (it) {
                    this@AppLimitSetAppActivity.showLoading()
                } else {
                    this@AppLimitSetAppActivity.hideLoading()
                }
            }

            // Any emission shows the same toast; the emitted value is not read.
            mRequestErrorLiveData.observe(this@AppLimitSetAppActivity) {
                toast(R.string.not_network)
            }
        }
        return mViewModel
    }

    override fun initView() {
        mBinding.toolbarTitle.init(R.string.applimit_select_app_title) {
            finish()
        }

        // 0 is the missing-extra default, so group mode needs a non-zero id; for example,
        // start(activity, 5, apps) takes the last branch with groupId 5.
        val groupId = intent.getIntExtra("groupId", 0)
        val fragment = if (groupId == 0) {
            val blockIds = intent.getStringExtra("blockIds")
            val appBeanIds = intent.getIntArrayExtra("appBeanIds")
            // A null or empty blockIds falls back to list-type mode, with blockType 1 when that
            // extra is absent.
            if (blockIds.isNullOrEmpty()) {
                val blockListType = intent.getIntExtra(
                    "blockType",
                    1
                )
                AppLimitSelectAppFragment.newInstance(blockListType)
            } else {
                AppLimitSelectAppFragment.newInstance(blockIds, appBeanIds)
            }

        } else {
            val appBeanIds = intent.getIntArrayExtra("appBeanIds")
            AppLimitSelectAppFragment.newInstance(groupId, appBeanIds)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment).commitNow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A page other than -1 reopens the container on that tab, while -1, a missing extra or
            // null data reopens it without one; this activity finishes either way.
            data?.getIntExtra(AppLimitContainerActivity.KEY_PAGE, -1)?.let {
                if (it != -1)
                    AppLimitContainerActivity.startToPage(this, it)
                else
                    AppLimitContainerActivity.start(this)
            } ?: AppLimitContainerActivity.start(this)
            finish()
        }
    }

    companion object {
        fun start(context: Activity, listType: Int) {
            val intent = Intent(context, AppLimitSetAppActivity::class.java)
            intent.putExtra("blockType", listType)
            context.startActivity(intent)
        }

        fun start(context: Activity, groupId: Int, list: List<AppBean>) {
            val intent = Intent(context, AppLimitSetAppActivity::class.java)
            intent.putExtra("groupId", groupId)
            // Only entries with itemType 0 are sent, as an int array of their ids.
            intent.putExtra("appBeanIds", getAppIds(list).toIntArray())
            context.startActivityForResult(intent, 1003)
        }

        fun start(context: Activity, blockIds: String, list: List<AppBean>) {
            val intent = Intent(context, AppLimitSetAppActivity::class.java)
            intent.putExtra("blockIds", blockIds)
            intent.putExtra("appBeanIds", getAppIds(list).toIntArray())
            context.startActivityForResult(intent, 1003)
        }

        /**
         * Keeps list order; an empty list, or one with no itemType 0 entries, gives an empty list.
         */
        private fun getAppIds(list: List<AppBean>): MutableList<Int> {
            val arrayList = mutableListOf<Int>()
            list.forEach {
                if (it.itemType == 0)
                    arrayList.add(it.id)
            }
            return arrayList
        }
    }
}
