/*
 * Sorts orders in descending purchaseTime by comparing o2 before o1; a null order throws.
 */
package com.ellerix.talvivex.pay.data.google

import com.ellerix.talvivex.pay.data.CGOrder

internal class GooglePay2QuerySubscribePurchasesComparator : Comparator<CGOrder> {
    override fun compare(o1: CGOrder?, o2: CGOrder?): Int {
        return compareValues(o2!!.purchaseTime,o1!!.purchaseTime)
    }
}
