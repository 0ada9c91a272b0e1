package com.ellerix.talvivex.home.activity

import android.app.Activity
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.home.data.AppLimitBean
import com.ellerix.talvivex.home.databinding.ActivityApplimitSetRuleBinding
import com.ellerix.talvivex.home.fragment.AppLimitSetRuleEditDayReportFragment
import com.ellerix.talvivex.home.fragment.RuleAddFragment
import com.ellerix.talvivex.home.fragment.RuleEditBlockFragment
import com.ellerix.talvivex.home.fragment.RuleEditGroupFragment

/**
 * The rule screen of app limits: a new rule for picked apps, the edit of blocked apps or of one
 * scheduled group, or (by route, with PACKAGE_NAME) the rule of one app from its usage report.
 */
@Route(path = RoutePath.Module_Home.APPLIMIT_SET_RULE)
class AppLimitSetRuleActivity : BaseMVVMActivity() {
    private val mBinding by lazy { ActivityApplimitSetRuleBinding.inflate(layoutInflater) }

    override fun setRootLayout(): ConstraintLayout = mBinding.root

    override fun initViewModel(): ViewModel? = null

    override fun initView() {
        val packageName = intent.getStringExtra(PACKAGE_NAME)
        val fragment: Fragment = when {
            packageName != null -> AppLimitSetRuleEditDayReportFragment().apply { setAppPackageName(packageName) }
            intent.hasExtra(KEY_APPS) -> RuleAddFragment.newInstance(
                intent.getParcelableArrayListExtra(KEY_APPS)!!, intent.getIntExtra(KEY_TYPE, 1)
            )
            intent.hasExtra(KEY_BLOCK) -> RuleEditBlockFragment.newInstance(intent.getParcelableArrayListExtra(KEY_BLOCK)!!)
            intent.hasExtra(KEY_AVAILABLE) -> RuleEditGroupFragment.newInstanceAvailable(intent.getParcelableExtra(KEY_AVAILABLE)!!)
            else -> RuleEditGroupFragment.newInstanceUnavailable(intent.getParcelableExtra(KEY_UNAVAILABLE)!!)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitNow()
    }

    companion object {
        const val PACKAGE_NAME = "PACKAGE_NAME"
        private const val KEY_APPS = "apps"
        private const val KEY_TYPE = "type"
        private const val KEY_BLOCK = "block"
        private const val KEY_AVAILABLE = "available"
        private const val KEY_UNAVAILABLE = "unavailable"
        private const val REQUEST_RULE = 102

        fun start(act: Activity, apps: ArrayList<AppBean>, type: Int) {
            act.startActivityForResult(
                Intent(act, AppLimitSetRuleActivity::class.java).putParcelableArrayListExtra(KEY_APPS, apps)
                    .putExtra(KEY_TYPE, type), REQUEST_RULE
            )
        }

        fun startBlock(act: Activity, list: ArrayList<AppLimitBean.AlwaysUnavailableDataBean>) {
            act.startActivityForResult(
                Intent(act, AppLimitSetRuleActivity::class.java).putParcelableArrayListExtra(KEY_BLOCK, list), REQUEST_RULE
            )
        }

        fun start(act: Activity, bean: AppLimitBean.ParttimeAvailableDataBean) {
            act.startActivityForResult(
                Intent(act, AppLimitSetRuleActivity::class.java).putExtra(KEY_AVAILABLE, bean), REQUEST_RULE
            )
        }

        fun start(act: Activity, bean: AppLimitBean.ParttimeUnavailableDataBean) {
            act.startActivityForResult(
                Intent(act, AppLimitSetRuleActivity::class.java).putExtra(KEY_UNAVAILABLE, bean), REQUEST_RULE
            )
        }
    }
}
