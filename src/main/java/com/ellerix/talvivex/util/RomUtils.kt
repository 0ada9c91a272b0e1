package com.ellerix.talvivex.util

/** Version names compared part by part as numbers: "1.10.0" is above "1.9". */
object RomUtils {
    @JvmStatic
    fun greaterThanOrEqual(version1: String?, version2: String?): Boolean {
        val a = version1.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
        val b = version2.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return true
    }
}
