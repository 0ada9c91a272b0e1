/*
 * Maps the context's current locale to a short language code. Listed languages map directly,
 * except that zh becomes "tw" and ja becomes "jp"; any other language falls back on the country,
 * giving "tw" for CN, HK or TW and "en" otherwise.
 */
package com.ellerix.talvivex.net.util

import android.content.Context
import android.util.Log

object LanguageUtil {
    fun getLanguageCode(context: Context): String {
        return when (context.resources.configuration.locale.language) {
            "zh" -> "tw"
            "fr" -> "fr"//法语
            "ar" -> "ar"//阿拉伯语
            "hi" -> "hi"//印地语
            "es" -> "es"
            "pt" -> "pt"//葡萄牙语
            "ru" -> "ru"//俄语
            "ja" -> "jp"//日语
            "in" -> "in"
            "uk" -> "uk"
            else -> {
                // This branch is reached only for unlisted languages, so en_HK yields "tw" while
                // de_DE yields "en".
                when (context.resources.configuration.locale.country) {
                    "CN", "HK", "TW" -> "tw"
                    else -> "en"
                }
            }
        }
    }

    fun getLanguageCode2(context: Context): String {
        // Gives the same mapping as getLanguageCode, but first logs the raw language at error
        // level.
        Log.e("getLanguageCode2", context.resources.configuration.locale.language)
        when (context.resources.configuration.locale.language) {
            "zh" -> return "tw"
            "fr" -> return "fr"//法语
            "ar" -> return "ar"//阿拉伯语
            "hi" -> return "hi"//印地语
            "es" -> return "es"
            "pt" -> return "pt"//葡萄牙语
            "ru" -> return "ru"//俄语
            "ja" -> return "jp"//日语
            "in" -> return "in"
            "uk" -> return "uk"
            else -> {
                when (context.resources.configuration.locale.country) {
                    "CN", "HK", "TW" -> return "tw"
                    else -> return "en"
                }
            }
        }
    }
}
