/*
 * Renders a format string with one tappable, colored link. setUrlText fills the placeholder, finds
 * the link text in the result, covers it with a ClickableSpan that runs the callback, then sets
 * LinkMovementMethod so taps reach the span.
 */
package com.ellerix.talvivex.pay.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ellerix.talvivex.pay.R
import com.ellerix.talvivex.util.MyLog

class ClickSpanTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setUrlText(replaceString: String, urlString: String, onclick: () -> Unit) {
        val text = String.format(replaceString, urlString)
        val spannableString = SpannableString(text)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                MyLog.i("TAG", "setVipsStatusTips: click")
                onclick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary_btn)
            }
        }
        // urlString is matched as a regex, and if nothing matches, !! throws. The range end is
        // inclusive but setSpan's end is exclusive: "Read %s" with "terms" gives a match of 5..9
        // and a span from 5 to 10.
        val result = urlString.toRegex().find(spannableString)!!
        spannableString.setSpan(span, result.range.first, result.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = spannableString
        movementMethod = LinkMovementMethod.getInstance()
    }
}
