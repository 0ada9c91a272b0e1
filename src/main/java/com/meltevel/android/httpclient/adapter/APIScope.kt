/*
 * Strategy for turning a throwable raised by a call into an API result.
 */
package com.meltevel.android.httpclient.adapter

interface APIScope {
    fun Throwable.toAPI(): API<*>
}
