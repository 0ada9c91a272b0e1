/*
 * Supplies a ViewPager with a fixed list of rule-list page fragments, taking each tab title from
 * its fragment.
 */
package com.ellerix.talvivex.home.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ellerix.talvivex.home.fragment.AppLimitsListPageFragment

class AppLimitsListPagerAdapter(
    mFragmentManager: FragmentManager,
    val context: Context,
    private val mFragmentList: List<AppLimitsListPageFragment>
) : FragmentPagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The title is asked for on every call, so it follows the context's current resources.
        return mFragmentList[position].getTitle(context)
    }
}
