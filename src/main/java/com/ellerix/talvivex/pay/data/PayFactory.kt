/*
 * Hands out a new GooglePay2 as the IPay2 client on each call.
 */
package com.ellerix.talvivex.pay.data

import com.ellerix.talvivex.pay.data.google.GooglePay2

object PayFactory {
    fun getPayClient(): IPay2{
        return GooglePay2()
    }
}
