/*
 * Shows a three-page onboarding pager. All pages are inflated once in initPageView and kept in
 * mViewList, which SimpleAdapter adds to and removes from the ViewPager by position, while DotView
 * follows the pager. Only the last page is wired up: its next button requires the privacy checkbox
 * to be ticked, and its tip text links to the privacy policy and EULA URLs. Passing the check
 * records that the guide was read, routes to the login page with isSignIn set to false and closes
 * this screen.
 */
package com.ellerix.talvivex.login.activity

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.views.LoginClickableSpan
import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.login.databinding.ActivityGuideBinding
import com.ellerix.talvivex.login.view.DotView
import com.ellerix.talvivex.util.tryOpenUrl

class GuideActivity : BaseMVVMActivity() {
    private val pageLayouts = intArrayOf(
        R.layout.fragment_guide_one,
        R.layout.fragment_guide_two,
        R.layout.fragment_guide_three
    )
    private val mViewList: MutableList<View> = ArrayList()
    private lateinit var mBinding: ActivityGuideBinding
    override fun setRootLayout(): View {
        mBinding = ActivityGuideBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        setViewPager()
    }

    private fun setViewPager() {
        // Must run before the adapter is set. getCount reads pageLayouts.size, and instantiateItem
        // indexes mViewList, which is only filled here.
        initPageView()
        mBinding.viewPager.adapter = SimpleAdapter()

        val dotView: DotView = mBinding.viewDot
        dotView.attachViewPager(mBinding.viewPager)
    }

    fun initPageView() {
        for (i in pageLayouts.indices) {
            val view = View.inflate(this, pageLayouts[i], null)
            // Only the last layout is searched for cb_privacy, btn_next and tv_policy_tip; the
            // other pages are added without listeners.
            if (i == pageLayouts.size - 1) {
                val cb = view.findViewById<CheckBox>(R.id.cb_privacy)
                val btn = view.findViewById<TextView>(R.id.btn_next)
                btn.setOnClickListener {
                    if (cb.isChecked) {
                        goLogin()
                    } else {
                        toast(R.string.cb_privacy_unchecked)
                    }
                }
                val tvPolicy = view.findViewById<TextView>(R.id.tv_policy_tip)
                tvPolicy.text = setCheckDescriptionText()
                tvPolicy.movementMethod = LinkMovementMethod.getInstance()
            }
            mViewList.add(view)
        }
    }

    private fun goLogin() {
        AppConfigManager.getInstance().setReadGuide()


        ARouter.getInstance()
            .build("/login/loginPage").withBoolean("isSignIn", false).navigation()
        finish()
    }

    private fun setCheckDescriptionText(): SpannableString {
        val policy = getString(R.string.policy)
        val eula = getString(R.string.eula)
        val combineTxt = String.format(getString(R.string.guide_policy_eula), policy, eula)

        return SpannableString(combineTxt).apply {
            // Each link's bounds come from finding its localized word in the formatted text;
            // range.last is inclusive, so one is added for setSpan's exclusive end. When a word is
            // not found, the fixed offsets after ?: are used instead.
            val (policyStart, policyEnd) = Regex(policy).find(combineTxt)?.range?.let {
                Pair(
                    it.first,
                    it.last + 1
                )
            } ?: Pair(27, 41)
            val (eulaStart, eulaEnd) = Regex(eula).find(combineTxt)?.range?.let {
                Pair(
                    it.first,
                    it.last + 1
                )
            } ?: Pair(46, 50)

            // Both spans open a URL read from the base module's string resources through
            // tryOpenUrl; they differ only in which resource is read.
            val clickPolicySpan = object : LoginClickableSpan(this@GuideActivity) {
                override fun onClick(widget: View) {
                    tryOpenUrl(getString(com.ellerix.talvivex.base.R.string.user_private_policy))
                }
            }
            setSpan(clickPolicySpan, policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickSpan = object : LoginClickableSpan(this@GuideActivity) {
                override fun onClick(widget: View) {
                    tryOpenUrl(getString(com.ellerix.talvivex.base.R.string.end_user_license_agreement))
                }
            }
            setSpan(clickSpan, eulaStart, eulaEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun initViewModel(): ViewModel? = null

    private inner class SimpleAdapter : PagerAdapter() {

        /**
         * Matches mViewList's size once initPageView has run, since that method adds one view per
         * layout.
         */
        override fun getCount(): Int = pageLayouts.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The same pre-inflated View is returned as the page key, which is why
            // isViewFromObject can compare by identity.
            val view: View = mViewList[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the kept view from the container but leaves it in mViewList, so returning to
            // the page re-adds the same View object with its state.
            container.removeView(mViewList[position])
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }
}
