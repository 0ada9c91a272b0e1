/*
 * Builds styled text for TextViews by finding a range in a string and layering spans on it. The
 * spans are a click handler, a NoUnderlineSpan or UnderlineSpan, a foreground color, or an
 * absolute size. The setColor and setColors methods write the result into the view and install
 * LinkMovementMethod. When a substring is missing they show plain text, and they log exceptions
 * instead of throwing them. The getColorAndSize methods only return the SpannableString, or null
 * when the substring is absent, so display is left to the caller.
 */
package com.ellerix.talvivex.data.util

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.TextView

object SpanUtils {

    const val TAG = "SpanUtils"

    fun setColor(
        view: TextView,
        text: String,
        color: Int, start: Int, end: Int, onClick: (() -> Unit)? = null
    ) {
        // A negative start becomes 0. An end below 0 or past the text becomes the text length, so
        // start 3 with end -1 on "hello world" styles 3..11.
        var newStart = start
        var newEnd = end
        if (newStart < 0) {
            newStart = 0
        }
        try {
            // 为end 为-1的情况，将 end 设置成字符串的长度
            if (newEnd < 0 || newEnd > text.length) {
                newEnd = text.length
            }
            // An empty range sets plain text with no spans and no movement method. A range that
            // setSpan rejects, such as start beyond end, ends in the catch and is only logged.
            if (newEnd == newStart) {
                view.text = text
                return
            }
            val underlineSpan = NoUnderlineSpan()
            val span = SpannableString(text)
            // The click span exists only when onClick is given. Color and NoUnderlineSpan are
            // applied in both cases.
            if (onClick != null) {
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick()
                    }
                }, newStart, newEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            span.setSpan(underlineSpan, newStart, newEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(color),
                newStart,
                newEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod routes touches to ClickableSpan, and without it taps on the range
            // do nothing.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = span
        } catch (e: Exception) {
            Log.d(TAG, "setColor: $e")
        }
    }

    fun setColor(
        view: TextView,
        text: String,
        color: Int, objectStr: String, underline: Boolean = false,
        startIndex: Int = 0,
        onClick: () -> Unit
    ) {
        try {
            // Matching ignores case and starts at startIndex, and only the first match is styled.
            // For example, "Terms" in "see terms" gives start 4 and end 9.
            val start = text.indexOf(objectStr, startIndex, true)
            if (start == -1) {
                Log.d(TAG, "setColor: not find obj")
                view.text = text
                return
            }
            val end = start + objectStr.length
            val underlineSpan = if (underline) UnderlineSpan() else NoUnderlineSpan()
            val span = SpannableString(text)

            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick()
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(underlineSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = span
        } catch (e: Exception) {
            Log.d(TAG, "setColor: $e")
        }
    }

    fun setColors(
        view: TextView,
        text: String,
        color: Int, objectStr: Array<String>, onClick: (Int) -> Unit
    ) {
        try {
            // Every key is located before any span is set. If one key is missing, the whole text
            // goes in unstyled and nothing is partly highlighted.
            val starts = IntArray(objectStr.size)
            val ends = IntArray(objectStr.size)
            var i = 0
            for (key in objectStr) {
                // Each key uses its first case-insensitive match from index 0, so repeated or
                // overlapping keys can produce overlapping spans.
                starts[i] = text.indexOf(key, 0, true)
                if (starts[i] == -1) {
                    view.text = text
                    return
                }
                ends[i] = starts[i] + key.length
                i++
            }
            val span = SpannableString(text)
            for (j: Int in objectStr.indices) {
                val underlineSpan = NoUnderlineSpan()
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // j is the key's index in objectStr, which tells the callback which key
                        // was tapped.
                        onClick(j)
                    }
                }, starts[j], ends[j], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(
                    underlineSpan,
                    starts[j],
                    ends[j],
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    ForegroundColorSpan(color),
                    starts[j],
                    ends[j],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = span
        } catch (e: Exception) {
            Log.d(TAG, "setColor: $e")
        }
    }

    fun getColorAndSize(
        text: String,
        color: Int,
        size: Int,
        objectStr: String
    ): SpannableString? {
        // Returns null when no case-insensitive match exists, and the caller must handle that
        // before using the result.
        val start = text.indexOf(objectStr, 0, true)
        if (start == -1)
            return null
        val span = SpannableString(text)
        val end = start + objectStr.length
        // AbsoluteSizeSpan with a single int treats size as pixels.
        span.setSpan(
            AbsoluteSizeSpan(size),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return span
    }

    fun getColorAndSizeAndSetOnClick(
        text: String,
        color: Int,
        size: Int,
        objectStr: String,
        onClick: () -> Unit
    ): SpannableString? {
        val start = text.indexOf(objectStr, 0, true)
        if (start == -1)
            return null
        val span = SpannableString(text)
        val end = start + objectStr.length
        // Color and the removed underline come from this span's updateDrawState rather than from
        // separate spans. No movement method is set here, so the caller's TextView needs
        // LinkMovementMethod for taps to work.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
                widget.clearFocus()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(color)
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(
            AbsoluteSizeSpan(size),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return span
    }

    /**
     * This is a member extension, so callers reach it by importing SpanUtils.log or from inside
     * with(SpanUtils). It logs at debug level with tag "devtag" by default.
     */
    fun String.log(tag: String = "devtag") {
        Log.d(tag, this)
    }

}
