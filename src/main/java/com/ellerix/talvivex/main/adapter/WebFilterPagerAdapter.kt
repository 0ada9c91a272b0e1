/*
 * Hands a fixed list of fragments to the pager, with only the visible page resumed, and titles the
 * first two pages from string resources.
 */
package com.ellerix.talvivex.main.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellerix.talvivex.main.R

class WebFilterPagerAdapter(mFragmentManager: FragmentManager, private val mContext: Context, private val mFragmentList: List<Fragment>) : FragmentPagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    /**
     * Only positions 0 and 1 have titles, so with a third fragment in the list, asking for its
     * title throws.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> mContext.getString(R.string.preset_categories)
            1 -> mContext.getString(R.string.customized_urls)
            else -> throw (RuntimeException("position异常"))
        }
    }
}
