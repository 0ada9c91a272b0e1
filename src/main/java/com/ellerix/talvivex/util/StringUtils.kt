package com.ellerix.talvivex.util

/** String helpers the lists use. */
object StringUtils {
    /** The parts with [separator] between them: ["5", "9"] and "," give "5,9". */
    @JvmStatic
    fun join(parts: List<String>, separator: String): String = parts.joinToString(separator)
}
