/*
 * Turns the billing client's connection callbacks into the result of a suspended coroutine. The
 * coroutine resumes with true when setup returns OK, and with ClientConnectException in every
 * other case. The shared BooleanRef records whether the continuation has already been resumed, so
 * a later callback of either kind does nothing.
 */
package com.ellerix.talvivex.pay.data.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.ellerix.talvivex.pay.data.ClientConnectException
import com.ellerix.talvivex.util.MyLog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking

internal class GooglePay2InitPayListener(private val resume:Ref.BooleanRef, private val continuation: CancellableContinuation<Boolean>, private val pay: GooglePay2):
    BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        MyLog.e("GooglePay","onBillingSetupFinished BillingResult=$billingResult")
        // This guard keeps the continuation from being resumed twice, which a
        // CancellableContinuation would reject. A disconnect that arrives after setup is ignored.
        if(!resume.element){
            if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(true)
            } else {
                continuation.resumeWithException(ClientConnectException(billingResult.responseCode))
            }
            resume.element = true
        }
    }

    override fun onBillingServiceDisconnected() {
        MyLog.e("GooglePay","onBillingServiceDisconnected ")
        if(!resume.element){//如果还没有resume过
            // runBlocking holds this callback thread until send completes, and send waits for a
            // receiver whenever the channel cannot take the pair at once.
            runBlocking(this.continuation.context){
                pay.billingResultChannel.send(null to null)//onBillingServiceDisconnected 发送消息，如果活动在等返回 消息，这时有消息来防止死等
            }
            continuation.resumeWithException(ClientConnectException(-1))
            resume.element = true
        }
    }
}
