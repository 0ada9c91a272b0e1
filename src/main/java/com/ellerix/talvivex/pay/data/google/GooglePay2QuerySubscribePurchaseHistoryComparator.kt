/*
 * Orders CGOrder entries so the most recent purchaseTime comes first; null arguments throw
 * NullPointerException.
 */
package com.ellerix.talvivex.pay.data.google

import com.ellerix.talvivex.pay.data.CGOrder

internal class GooglePay2QuerySubscribePurchaseHistoryComparator: Comparator<CGOrder>{
    override fun compare(o1: CGOrder?, o2: CGOrder?): Int {
        return compareValues(o2!!.purchaseTime,o1!!.purchaseTime)
    }
}
