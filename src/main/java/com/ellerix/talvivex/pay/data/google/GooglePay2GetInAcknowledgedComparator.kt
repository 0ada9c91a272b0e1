/*
 * Puts the latest purchaseTime first by swapping the operands of compareValues; either argument
 * being null throws.
 */
package com.ellerix.talvivex.pay.data.google

import com.ellerix.talvivex.pay.data.CGOrder

internal class GooglePay2GetInAcknowledgedComparator: Comparator<CGOrder> {
    override fun compare(o1: CGOrder?, o2: CGOrder?): Int {
        return compareValues(o2!!.purchaseTime,o1!!.purchaseTime)
    }
}
