/*
 * A text view that sets its typeface from bundled font assets when constructed, and skips this in
 * the layout editor. When the layout gives the typeface attribute, typefaceFromAttrs picks the
 * font file by its integer value. Without attributes, or without that attribute, the view falls
 * back to the black weight font.
 */
package com.ellerix.talvivex.data.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatTextView
import com.ellerix.talvivex.data.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class InterBlackTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // In the layout editor, asset fonts are not loaded, so the preview keeps the default
        // typeface.
        if (isInEditMode) return
        val typeface = attrs?.let {
            // The TypedArray is recycled once the font has been read. A null result, from absent
            // attrs or a missing attribute, selects the default font below.
            context.obtainStyledAttributes(it, R.styleable.InterBlackTextView).let { t ->
                typefaceFromAttrs(context, t).also { _ -> t.recycle() }
            }
        }
        setTypeface(
            typeface ?: Typeface.createFromAsset(context.assets, "fonts/Inter_Black.ttf")
        )
    }

    private fun typefaceFromAttrs(context: Context, a: TypedArray): Typeface? {
        if (a.hasValue(R.styleable.InterBlackTextView_typeface)) {
            // Only the bold value loads the bold file; every other value, TypefaceValue.inter
            // included, loads the black font.
            return when (a.getInt(R.styleable.InterBlackTextView_typeface, 0)) {
                TypefaceValue.black -> {
                    Typeface.createFromAsset(context.assets, "fonts/Inter_Black.ttf")
                }
                TypefaceValue.bold -> {
                    Typeface.createFromAsset(context.assets, "fonts/Inter_Bold.ttf")
                }
                else -> {
                    Typeface.createFromAsset(context.assets, "fonts/Inter_Black.ttf")
                }
            }
        } else {
            // Null tells init to apply its default font.
            return null
        }
    }

    object TypefaceValue {
        const val black = 0
        const val inter = 1
        const val bold = 2
    }

    /**
     * Lets lint check that ints given as TypeFace are one of these constants; source retention
     * keeps it out of compiled code.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [TypefaceValue.black, TypefaceValue.inter, TypefaceValue.bold])
    annotation class TypeFace
}
