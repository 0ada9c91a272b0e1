/*
 * One-shot UI events; the only one reports a failed product-list request.
 */
package com.ellerix.talvivex.pay.vm

sealed interface BuyProductEvent {
    data object ProductListRequestError : BuyProductEvent
}
