package com.ellerix.talvivex.home.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.activity.AppLimitContainerActivity
import com.ellerix.talvivex.home.adapter.AppLimitsListPagerAdapter
import com.ellerix.talvivex.home.databinding.FragmentApplimitListBinding
import com.ellerix.talvivex.home.viewmodel.AppLimitListViewModel
import com.ellerix.talvivex.pay.activity.BuyProductActivity
import com.talvivex.firebase.service.FirebaseAnalytics

/**
 * The app-limit lists: one tab per limit type (block, scheduled block, scheduled access), and the
 * upsell for unpaid accounts.
 */
class AppLimitListFragment : BaseMVVMFragment() {
    private lateinit var mBinding: FragmentApplimitListBinding
    private val pages by lazy {
        listOf(
            AppLimitsListPageFragment(AppLimitsListPageFragment.Type_AlwaysUnavailable),
            AppLimitsListPageFragment(AppLimitsListPageFragment.Type_partTimeUnavailable),
            AppLimitsListPageFragment(AppLimitsListPageFragment.Type_partTimeAvailable)
        )
    }
    private val tabs by lazy { listOf(mBinding.tvBlock, mBinding.tvSBlock, mBinding.tvSAccess) }

    /** The tab to show once the pager exists. */
    private var pendingPage = 0

    override fun setRootLayout(): View {
        mBinding = FragmentApplimitListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel? = null

    override fun initView() {
        arguments?.getInt(KEY_PAGE, -1)?.takeIf { it != -1 }?.let { pendingPage = it }
        tabs.forEachIndexed { i, tab ->
            tab.text = pages[i].getTitle(requireContext())
            tab.setOnClickListener { mBinding.vpContent.currentItem = i }
        }
        mBinding.vpContent.adapter = AppLimitsListPagerAdapter(childFragmentManager, requireContext(), pages)
        mBinding.vpContent.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
                followPage(position)
            }
        })
        // Each load fills the pages first (their observers), then "Select" follows the page in view.
        ViewModelProvider(requireActivity()).get(AppLimitListViewModel::class.java).appLimitLiveData.observe(this) {
            mBinding.vpContent.post { followPage(mBinding.vpContent.currentItem) }
        }
        mBinding.vpContent.setCurrentItem(pendingPage, false)
        mBinding.root.doOnLayout { selectTab(mBinding.vpContent.currentItem) }
        UserManager.getInstance().userLiveData.observe(this) {
            if (UserManager.getInstance().checkUserIsVip(it)) {
                mBinding.tvVipTips.visibility = View.GONE
            } else {
                mBinding.tvVipTips.setUrlText(
                    getString(R.string.applimit_vip_tips_text),
                    getString(R.string.vip_tips_text_span)
                ) {
                    FirebaseAnalytics.onEvent("App_Block_Conv")
                    startActivity(Intent(requireContext(), BuyProductActivity::class.java))
                }
                mBinding.tvVipTips.visibility = View.VISIBLE
            }
        }
    }

    /** Offers "Select" only when the page at [position] has groups. */
    private fun followPage(position: Int) {
        val page = pages[position]
        if (page.view != null) {
            (activity as? AppLimitContainerActivity)?.changeToAddMode(page.isDataEmpty())
        }
    }

    private fun selectTab(position: Int) {
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == position }
        mBinding.vTitleBg.translationX = tabs[position].left.toFloat()
    }

    fun setCurrentItem(page: Int, smooth: Boolean) {
        if (view == null) {
            pendingPage = page
        } else {
            mBinding.vpContent.setCurrentItem(page, smooth)
        }
    }

    /** Enters or leaves delete mode on the tab showing. */
    fun toDeleteMode(b: Boolean) {
        if (view == null) return
        pages[mBinding.vpContent.currentItem].takeIf { it.view != null }?.toDeleteMode(b)
    }

    companion object {
        private const val KEY_PAGE = "page"

        fun newInstance(page: Int) = AppLimitListFragment().apply { arguments = bundleOf(KEY_PAGE to page) }
    }
}
