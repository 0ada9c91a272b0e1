/*
 * Pager adapter serving a fixed list of usage report fragments, titled day and week. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page being shown is resumed.
 */
package com.ellerix.talvivex.main.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.fragment.UsageReportFragment

/**
 * 使用详情,天/周
 * @param mFragmentManager FragmentManager
 * @param mFragmentList List<UsageReportFragment>
 */
class UsageReportPagerAdapter(
    mFragmentManager: FragmentManager,
    private val mContext: Context,
    private val mFragmentList: List<UsageReportFragment>,
) : FragmentPagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = mFragmentList.size

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }


    /**
     * Titles exist only for positions 0 and 1, and any other position throws, so the list should
     * hold at most two fragments.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> mContext.getString(R.string.day)
            1 -> mContext.getString(R.string.week)
            else -> throw RuntimeException("position异常")
        }
    }

}
