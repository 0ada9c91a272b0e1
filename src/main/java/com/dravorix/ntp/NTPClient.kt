/*
 * Stub clock: init and destroy do nothing, and time comes from System.currentTimeMillis.
 */
package com.dravorix.ntp

class NTPClient {
    fun initNtpService() {}
    fun destroyNtp() {}

    fun getTimeNow(): Long {
        return System.currentTimeMillis()
    }
}
