/*
 * Sorts CGOrder values newest first by comparing o2's purchaseTime against o1's; a null order
 * throws.
 */
package com.ellerix.talvivex.pay.data.google

import com.ellerix.talvivex.pay.data.CGOrder

class GooglePay2CheckAllOrderNotDuplicateComparator :Comparator<CGOrder> {
    override fun compare(o1: CGOrder?, o2: CGOrder?): Int {
        return compareValues(o2!!.purchaseTime,o1!!.purchaseTime)
    }
}
