/*
 * Hashes a byte array with a MessageDigest algorithm and can turn the digest into lowercase hex.
 * The algorithm is MD5 unless another name is passed. getEncryptDigest runs getEncryptBytes and
 * then passes the result to toHexString.
 */
package com.ellerix.talvivex.data.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Utils {
    @Throws(NoSuchAlgorithmException::class)
    fun getEncryptDigest(bytes: ByteArray, algorithm: String = "MD5"): String {
        return toHexString(getEncryptBytes(bytes, algorithm))
    }

    fun getEncryptBytes(rawData: ByteArray, algorithm: String = "MD5"): ByteArray {
        val messageDigest = MessageDigest.getInstance(algorithm)
        messageDigest.update(rawData)
        return messageDigest.digest()
    }

    private fun toHexString(bytes: ByteArray): String {
        val hex = StringBuilder(2 * bytes.size)
        for (i in bytes.indices) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes 255 and prints
            // "ff", not "-1". A single digit gets a leading zero so every byte takes two
            // characters.
            var byteHex = (0xFF and bytes[i].toInt()).toString(16)
            if (byteHex.length == 1) {
                byteHex = "0$byteHex"
            }
            hex.append(byteHex)
        }
        return hex.toString()
    }
}
