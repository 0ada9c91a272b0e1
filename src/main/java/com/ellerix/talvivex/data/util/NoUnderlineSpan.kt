package com.ellerix.talvivex.data.util

import android.text.TextPaint
import android.text.style.UnderlineSpan

/** A span that keeps link text free of the underline. */
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
