/*
 * Wraps android.util.Log with a global minimum level and chunking of long messages. Every public
 * method goes through show, which drops the entry if its level is below currentLevel or if the tag
 * or message is empty. show then hands each chunk to showLog, which picks the matching Log call.
 * Nothing is printed until initialize lowers the level, because the default CLOSE is above every
 * Log priority constant.
 */
package com.ellerix.talvivex.util

import android.text.TextUtils
import android.util.Log

object MyLog {
    private const val DEF_TAG_CACHE = "FamiGuardCaChe"
    private const val DEF_TAG = "maifeng"
    /**
     * 8 is greater than Log.ASSERT (7), so a level of CLOSE filters out every call.
     */
    const val CLOSE = 8
    private var currentLevel = CLOSE

    /**
     * Source-only marker on the parameter of initialize; it lists no allowed values, so any Int is
     * accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    /**
     * 初始化Log显示级别
     *
     * @param level 显示级别的Log
     */
    fun initialize(
        @Type level: Int
    ) {
        currentLevel = level
    }

    private fun getFileLineMethod(): String {
        return ""
    }

    /**
     * 打印VERBOSE级别的Log
     *
     * @param msg 打印的Log
     */
    fun v(msg: String) {
        show(Log.VERBOSE, getFileLineMethod(), msg)
    }

    /**
     * 打印DEBUG级别的Log
     *
     * @param msg 打印的Log
     */
    fun d(msg: String) {
        show(Log.DEBUG, getFileLineMethod(), msg)
    }

    /**
     * 打印INFO级别的Log
     *
     * @param msg 打印的Log
     */
    fun i(msg: String) {
        show(Log.INFO, getFileLineMethod(), msg)
    }

    /**
     * 打印WARN级别的Log
     *
     * @param msg 打印的Log
     */
    fun w(msg: String) {
        show(Log.WARN, getFileLineMethod(), msg)
    }

    /**
     * 打印ERROR级别的Log
     *
     * @param msg 打印的Log
     */
    fun e(msg: String) {
        show(Log.ERROR, getFileLineMethod(), msg)
    }

    /**
     * 打印VERBOSE级别的Log
     *
     * @param tag 打印的Log标签
     * @param msg 打印的Log
     */
    fun v(
        tag: String,
        msg: String
    ) {
        // The tag gets a trailing slash and the message a leading space. For example, v("Net",
        // "ok") logs tag "Net/" with message " ok".
        show(Log.VERBOSE, "$tag/" + getFileLineMethod(), " $msg")
    }

    /**
     * 打印DEBUG级别的Log
     *
     * @param tag 打印的Log标签
     * @param msg 打印的Log
     */
    fun d(
        tag: String,
        msg: String
    ) {
        show(Log.DEBUG, "$tag/" + getFileLineMethod(), " $msg")
    }

    /**
     * 打印INFO级别的Log
     *
     * @param tag 打印的Log标签
     * @param msg 打印的Log
     */
    fun i(
        tag: String,
        msg: String
    ) {
        show(Log.INFO, "$tag/" + getFileLineMethod(), " $msg")
    }

    /**
     * 打印WARN级别的Log
     *
     * @param tag 打印的Log标签
     * @param msg 打印的Log
     */
    fun w(
        tag: String,
        msg: String
    ) {
        show(Log.WARN, "$tag/" + getFileLineMethod(), " $msg")
    }

    /**
     * 打印ERROR级别的Log
     *
     * @param tag 打印的Log标签
     * @param msg 打印的Log
     */
    fun e(
        tag: String,
        msg: String
    ) {
        show(Log.ERROR, "$tag/" + getFileLineMethod(), " $msg")
    }

    /**
     * 以级别为 level 的形式输出msg
     *
     * @param tag   打印的Log标签
     * @param message 打印的Log内容
     */
    private fun show(
        level: Int,
        tag: String,
        message: String
    ) {
        // For example, after initialize(Log.WARN), which is 5, DEBUG (3) is dropped while ERROR
        // (6) passes.
        if (currentLevel > level ||
            TextUtils.isEmpty(message) ||
            TextUtils.isEmpty(tag)
        ) {
            return
        }
        val length = message.length
        // 超长内容分段输出
        val single = 3000
        // Messages longer than 3000 chars are split into consecutive 3000-char pieces, each logged
        // as a separate entry with the same tag. For example, 7000 chars gives the pieces 0–3000,
        // 3000–6000 and 6000–7000. A message of exactly 3000 chars goes out in one call.
        if (length > single) {
            var i = 0
            while (i < length) {
                val showStr = message.substring(
                    i,
                    minOf(
                        length,
                        i + single
                    )
                )
                showLog(level, tag, showStr)
                i += single
            }
        } else {
            showLog(level, tag, message)
        }
    }

    private fun showLog(level: Int, tag: String, message: String) {
        when (level) {
            Log.VERBOSE -> {
                Log.v(tag, message)
            }

            Log.DEBUG -> {
                Log.d(tag, message)
            }

            Log.INFO -> {
                Log.i(tag, message)
            }

            Log.WARN -> {
                Log.w(tag, message)
            }

            Log.ERROR -> {
                Log.e(tag, message)
            }

            // ASSERT is re-logged through i, so it reappears at INFO with a slash appended to the
            // tag and a space before the message. Any level not listed here prints nothing.
            Log.ASSERT -> {
                i(tag, message)
            }
        }
    }

    // 以缓存标签打印INFO级别的Log
    fun c(
        msg: String
    ) {
        i(DEF_TAG_CACHE, msg)
    }

    // 以默认标签打印INFO级别的Log
    fun b(
        msg: String
    ) {
        i(DEF_TAG, msg)
    }

    // 以默认标签打印DEBUG级别的Log
    fun logDefault(
        msg: String
    ) {
        d(DEF_TAG, msg)
    }
}
