/*
 * Supplies two message tabs, each a MessageFragment created with a type code. Only the visible
 * page is resumed, and the others stay started.
 */
package com.ellerix.talvivex.me.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellerix.talvivex.me.fragment.MessageFragment

class MessagesPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Indexed in parallel with TYPES, so a new page needs an entry in both arrays, since getCount
     * counts only TYPES.
     */
    private val TITLES = arrayOf("Notifications", "Hot Tips")

    companion object {
        const val NOTIFICATION = 1
        const val HOTTIPS = 2
    }

    private val TYPES = arrayOf(NOTIFICATION, HOTTIPS)

    override fun getItem(position: Int): MessageFragment = MessageFragment.newInstance(adapterType(position))

    override fun getCount(): Int = TYPES.size

    override fun getPageTitle(position: Int): CharSequence? = TITLES[position]


    private fun adapterType(position: Int) = TYPES[position]


}
