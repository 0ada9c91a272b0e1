package com.ellerix.talvivex.data.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Utils {
    /**
     * MessageDigest.getInstance throws NoSuchAlgorithmException for an unknown algorithm name; the
     * default is MD5.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun getEncryptDigest(paramArrayOfByte: ByteArray, algorithm: String = "MD5"): String {
        return toHexString(getEncryptBytes(paramArrayOfByte, algorithm))
    }

    fun getEncryptBytes(rawData: ByteArray, algorithm: String = "MD5"): ByteArray {
        val messageDigest = MessageDigest.getInstance(algorithm)
        messageDigest.update(rawData)
        return messageDigest.digest()
    }

    private fun toHexString(paramArrayOfByte: ByteArray): String {
        val localStringBuilder = StringBuilder(2 * paramArrayOfByte.size)
        for (i in paramArrayOfByte.indices) {
            // Masking with 0xFF drops sign extension, so byte -1 becomes 255 and prints "ff"
            // rather than "-1".
            var str = (0xFF and paramArrayOfByte[i].toInt()).toString(16)
            // Pads values below 16 so each byte gives two characters, e.g. 0x0a gives "0a".
            if (str.length == 1) {
                str = "0$str"
            }
            localStringBuilder.append(str)
        }
        return localStringBuilder.toString()
    }
}
