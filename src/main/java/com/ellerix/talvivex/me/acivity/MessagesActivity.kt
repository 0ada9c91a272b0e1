/*
 * Hosts two message tabs, notifications and hot tips, as pages of a ViewPager. A tab click moves
 * the pager, and a swipe updates which tab label is selected, so the labels' selected flags and
 * the current page stay in step both ways. The binding is created in setRootLayout, and both
 * initView and setHotTipsDotVisible read it, so they work only after that call.
 */
package com.ellerix.talvivex.me.acivity

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.adapter.MessagesPagerAdapter
import com.ellerix.talvivex.me.databinding.ActivityMessagesBinding
import com.ellerix.talvivex.me.viewmodel.MessagesViewModel

@Route(path = RoutePath.Module_Me.MESSAGES_PAGE)
class MessagesActivity : BaseMVVMActivity(), View.OnClickListener {
    private lateinit var mViewModel: MessagesViewModel
    lateinit var mBinding: ActivityMessagesBinding
    val adapter: MessagesPagerAdapter = MessagesPagerAdapter(
        supportFragmentManager
    )

    override fun setRootLayout(): View {
        mBinding = ActivityMessagesBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(MessagesViewModel::class.java)
        return mViewModel
    }

    override fun initView() {
        mBinding.llTitle.apply {
            igBack.setOnClickListener(this@MessagesActivity)
            tvTitle.setText(R.string.messages_title)
        }
        mBinding.tvHottips.setOnClickListener(this)
        mBinding.tvNotifications.setOnClickListener(this)
        // Page 0 is the notifications page, so its label starts selected to match the pager's
        // first page.
        mBinding.tvNotifications.isSelected = true
        mBinding.vpContent.adapter = adapter
        mBinding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 selects the hot tips label.
                if (position == 0) {
                    mBinding.tvHottips.isSelected = false
                    mBinding.tvNotifications.isSelected = true
                } else {
                    mBinding.tvHottips.isSelected = true
                    mBinding.tvNotifications.isSelected = false
                }
            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ig_Back -> finish()
            R.id.tv_notifications -> {
                // Tapping the label that is already selected does nothing, so the pager is not
                // sent again to the page it already shows.
                if (v.isSelected) return
                v.isSelected = true
                mBinding.tvHottips.isSelected = false
                // The flags set here match what onPageSelected sets for page 0 when the pager
                // changes page.
                mBinding.vpContent.currentItem = 0
            }
            R.id.tv_hottips->{
                if (v.isSelected) return
                v.isSelected = true
                mBinding.tvNotifications.isSelected = false
                mBinding.vpContent.currentItem = 1
            }
        }
    }

    /**
     * Shows or hides the red dot on the hot tips label; GONE also frees the dot's layout space.
     */
    fun setHotTipsDotVisible(visible: Boolean) {
    if(visible){
        mBinding.vHottipsRedDot.visibility= View.VISIBLE
    }else{
        mBinding.vHottipsRedDot.visibility= View.GONE
    }
    }
}
