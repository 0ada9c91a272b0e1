/*
 * An abstract clickable span that leaves onClick to subclasses and colors its text from a color
 * resource, primaryColor unless given, resolved against the context's theme.
 */
package com.ellerix.talvivex.data.views

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import com.ellerix.talvivex.data.R

abstract class LoginClickableSpan : ClickableSpan {
    private val textColorResId: Int
    private val context: Context

    constructor(context: Context, textColorResId: Int = R.color.primaryColor) : super() {
        this.context = context
        this.textColorResId = textColorResId
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after the default link styling, so this color replaces the link color.
        ds.color = context.resources.getColor(textColorResId, context.theme)
    }
}
