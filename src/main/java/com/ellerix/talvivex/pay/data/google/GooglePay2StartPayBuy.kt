/*
 * Logs and then starts the purchase through realBuy with the activity and product. Of
 * purchaseParam, only regexString is passed on.
 */
package com.ellerix.talvivex.pay.data.google

import android.app.Activity
import com.ellerix.talvivex.pay.data.CGProductDetail
import com.ellerix.talvivex.pay.data.CGPurchaseParams
import com.ellerix.talvivex.util.MyLog

internal suspend fun GooglePay2.startPayBuy(
    activity: Activity,
    intentProduct: CGProductDetail,
    purchaseParam: CGPurchaseParams
) {
    MyLog.e("GooglePay", "准备购买")
    realBuy(activity,intentProduct,purchaseParam.regexString)
}
