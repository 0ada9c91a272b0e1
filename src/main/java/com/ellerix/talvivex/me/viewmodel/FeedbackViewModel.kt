/*
 * Tracks which Device items are checked, in the order they were checked.
 */
package com.ellerix.talvivex.me.viewmodel

import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.bean.Device

class FeedbackViewModel: BaseViewModel() {

    private val mCheckedItems = mutableListOf<Device>()

    /**
     * Returns the backing list itself, so later changes show through it.
     */
    internal fun getCheckedItems(): List<Device> = mCheckedItems

    internal fun checkItem(item: Device) {
        // Duplicates are kept, and remove drops only the first equal entry.
        mCheckedItems.add(item)
    }

    internal fun unCheckItem(item: Device) {
        mCheckedItems.remove(item)
    }

}
