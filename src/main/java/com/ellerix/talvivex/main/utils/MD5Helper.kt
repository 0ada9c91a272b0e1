package com.ellerix.talvivex.main.utils

import java.io.File
import java.security.MessageDigest

object MD5Helper {
    /** The file's MD5 as 32 lower-case hex digits, read in chunks. */
    fun getFileMD5String(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
