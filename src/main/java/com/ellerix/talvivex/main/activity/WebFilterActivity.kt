/*
 * Hosts the web filter screen: two pages, ShieldFragment then ShieldCustomFragment, in a tabbed
 * ViewPager, plus a WebFilterViewModel scoped to this activity. initViewModel creates the view
 * model and initView builds the header and the pager. Closing goes through finish(), which first
 * asks UserManager to update the shown grade when mAddOrEnableOrDisabled is true.
 */
package com.ellerix.talvivex.main.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.adapter.WebFilterPagerAdapter
import com.ellerix.talvivex.main.databinding.ActivityWebfilterBinding
import com.ellerix.talvivex.main.fragment.ShieldCustomFragment
import com.ellerix.talvivex.main.fragment.ShieldFragment
import com.ellerix.talvivex.main.viewmodel.WebFilterViewModel

@Route(path = RoutePath.Module_Main.WEB_FILTER)
class WebFilterActivity : BaseMVVMActivity() {

    private lateinit var mPagerAdapter: WebFilterPagerAdapter
    private lateinit var vm: WebFilterViewModel
    private lateinit var mBinding: ActivityWebfilterBinding
    /**
     * Nothing in this class sets it, so it stays false unless changed from outside; it only
     * matters in finish().
     */
    var  mAddOrEnableOrDisabled:Boolean = false

    override fun setRootLayout(): View {
        mBinding = ActivityWebfilterBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        vm = ViewModelProvider(this)[WebFilterViewModel::class.java]
        return vm
    }

    override fun initView() {

        mBinding.apply {
            includeHead.tvTitle.text = getString(R.string.web_filter)
            includeHead.igBack.setOnClickListener {
                finish()
            }

            // List order fixes tab order, so the first tab is ShieldFragment.
            val fragments = arrayListOf<Fragment>().apply {
                add(ShieldFragment())
                add(ShieldCustomFragment())
            }

            mPagerAdapter = WebFilterPagerAdapter(supportFragmentManager, this@WebFilterActivity, fragments)

            tlWebfilterFragment.setupWithViewPager(vpWebfilterFragment)
            vpWebfilterFragment.adapter = mPagerAdapter
            vpWebfilterFragment.offscreenPageLimit = fragments.size
            vpWebfilterFragment.clipToPadding = false
            // Raw pixels, not dp; with clipToPadding off, the edges of neighbouring pages show
            // inside this 16 px padding.
            vpWebfilterFragment.setPadding(16, 0, 16, 0)
            vpWebfilterFragment.pageMargin = 16
        }

    }
    override fun finish() {
        if (mAddOrEnableOrDisabled){
            // Runs before super.finish(), so the header back arrow, which calls finish(), also
            // triggers it.
            UserManager.getInstance().attemptToUpdateRealShowGrade()
        }
        super.finish()
    }
}
