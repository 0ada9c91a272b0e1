/*
 * Casts the throwable to PayException for onFailed; any other Throwable type throws
 * ClassCastException.
 */
package com.ellerix.talvivex.pay.data.google

import com.ellerix.talvivex.pay.data.PayException

internal suspend fun startPayFailedWithThrowable(
    onFailed: (payException: PayException) -> Unit,
    ex: Throwable
) {
    onFailed(ex as PayException)
}
