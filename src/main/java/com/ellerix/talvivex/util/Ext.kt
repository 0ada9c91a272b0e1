/*
 * Kotlin extensions for text spans and opening URLs. setUrlText and formatSpanColorString each
 * fill a format string with one piece of text and put a ClickableSpan over that piece. They differ
 * in how they locate the piece and in whether a click does anything. tryOpenUrl tries to launch a
 * viewer and falls back to copying the link.
 */
package com.ellerix.talvivex.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

/**
 * 支持链接的TextView
 *
 * @param replaceString 拼接格式
 * @param urlString 点击文字
 * @param onclick 链接点击回调
 */
inline fun TextView.setUrlText(
    replaceString: String,
    urlString: String,
    colorResId: Int,
    crossinline onclick: () -> Unit
) {
    val statusString = String.format(replaceString, urlString)
    val spannableString = SpannableString(statusString)
    val span = object : ClickableSpan() {
        override fun onClick(v: View) {
            MyLog.i("TAG", "setVipsStatusTips: click")
            onclick()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The colour is resolved from the resource id each time the span is drawn, overriding
            // the link colour that super applied.
            ds.color = this@setUrlText.resources.getColor(colorResId)
        }
    }
    // The span starts where %s sat in the template, so the template must contain %s and nothing
    // before it may change length when formatted. For example, "Read %s now" with "terms" gives
    // start 5 and end 10.
    val spanStart = replaceString.split("%s")[0].length
    val spanEnd = spanStart + urlString.length
    spannableString.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
    // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, so
    // onclick would never fire.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * 给String中某个文字设置个性化颜色
 */
inline fun String.formatSpanColorString(
    spanString: String,
    color: Int,

): SpannableString {
    val formatContentString = String.format(this, spanString)
    val spannableString = SpannableString(formatContentString)

    val span = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {

        }

    }

    // 按原文匹配，避免特殊字符被当作正则
    val matchResult: MatchResult = Regex(Regex.escape(spanString)).find(spannableString)!!


    // IntRange.last is inclusive while the end passed to setSpan is exclusive, hence the +1.
    spannableString.setSpan(
        span, matchResult.range.first, matchResult.range.last + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}


/**
 * 尝试打开Url
 */
inline fun Activity.tryOpenUrl(url: String) {
    //try android systeme explore
    try {
        // Any exception from starting the view intent, such as no app being able to handle it,
        // drops to the clipboard fallback; failures there are swallowed silently.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    } catch (e: Exception) {
        //try copy , can not jump
        try {
            val mClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Url", url)
            mClipboardManager.setPrimaryClip(mClipData)
            Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show()
        } catch (e1: Exception) {

        }
    }
}

/**
 * Gives Java callers a plain static tryOpenUrlIn(activity, url) that delegates to the extension.
 */
@JvmName("tryOpenUrlIn")
fun tryOpenUrl(activity: Activity, url: String) = activity.tryOpenUrl(url)
