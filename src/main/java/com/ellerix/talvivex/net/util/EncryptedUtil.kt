package com.ellerix.talvivex.net.util

import com.ellerix.talvivex.data.util.MD5Utils
import java.util.UUID

/**
 * The request signature: timeStamp (seconds), randomStr and signature = MD5 of both joined with
 * '&'; the server checks it the same way.
 */
object EncryptedUtil {
    fun getTimestamp(): String = (System.currentTimeMillis() / 1000).toString()

    fun getRandomStr(): String = UUID.randomUUID().toString().replace("-", "").substring(0, 16)

    fun getEncryptedStr(timeStamp: String, randomStr: String): String =
        MD5Utils.getEncryptDigest("$timeStamp&$randomStr".toByteArray())

    /** Hands its input back unchanged: no decoder is written for the hidden strings. */
    fun decodeToString(text: String): String = text
}
