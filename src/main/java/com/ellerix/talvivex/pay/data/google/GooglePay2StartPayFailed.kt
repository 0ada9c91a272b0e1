/*
 * Hands the given PayException to onFailed unchanged; nothing suspends.
 */
package com.ellerix.talvivex.pay.data.google

import com.ellerix.talvivex.pay.data.PayException

internal suspend fun startPayFailed(
    onFailed: (payException: PayException) -> Unit,
    e: PayException
) {
    onFailed(e)
}
