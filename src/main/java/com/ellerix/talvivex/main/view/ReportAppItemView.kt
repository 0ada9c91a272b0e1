/*
 * Shows a colored card whose label has the form name:value, shortening the name so it fits a
 * maximum pixel width. The attribute-set constructor inflates view_report_app and binds it. It
 * then reads card color, text, text size, start margin and max width from styleable attributes,
 * falling back to resource defaults, and applies them. setColor, setText, setTextSize and
 * setTextMargin later change the same bound views, and setText needs maxWidth to have been read
 * first.
 */
package com.ellerix.talvivex.main.view

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ViewReportAppBinding

class ReportAppItemView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_report_app, this)

        // bind(this) finds the children that inflate has just attached to this view.
        mbinding = ViewReportAppBinding.bind(this)

        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.ReportAppItemView)
        cardBackGroundColor = typedArray.getColor(
            R.styleable.ReportAppItemView_cardBackgroundColor,
            ContextCompat.getColor(context, R.color.report_1)
        )
        text = typedArray.getText(R.styleable.ReportAppItemView_text) ?: ""
        textSize = typedArray.getDimension(
            R.styleable.ReportAppItemView_textSize,
            context.resources.getDimension(R.dimen.sp_12)
        )
        textMargin = typedArray.getDimension(
            R.styleable.ReportAppItemView_textMargin,
            context.resources.getDimension(R.dimen.dp_4)
        )
        maxWidth = typedArray.getDimension(
            R.styleable.ReportAppItemView_maxWidth,
            context.resources.getDimension(R.dimen.dp_25)
        )
        typedArray.recycle()

        cardBackGroundColor?.let {
            mbinding.cvItemReportAppTime.setCardBackgroundColor(it)
        }

        // Called only after maxWidth is read, because setText dereferences maxWidth with !!.
        setText(text)

        textSize?.let {
            mbinding.tvItemReportAppTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }

        textMargin?.let {
            val params =
                mbinding.tvItemReportAppTime.layoutParams as LayoutParams
            // A copy of the current params with only marginStart changed is reassigned, so the
            // text view gets a new layout pass.
            val layoutParams = LayoutParams(params)
            layoutParams.marginStart = it.toInt()
            mbinding.tvItemReportAppTime.layoutParams = layoutParams
        }
    }

    private lateinit var mbinding: ViewReportAppBinding
    private var cardBackGroundColor: Int? = null //默认颜色
    private var text: CharSequence? = null //默认内容
    private var textSize: Float? = null //默认字体大小
    private var textMargin: Float? = null
    private var maxWidth: Float? = null

    companion object {
        val colorIds = intArrayOf(
            R.color.report_1,
            R.color.report_2,
            R.color.report_3,
            R.color.report_4,
            R.color.report_5,
            R.color.report_6,
            R.color.report_7
        )

        /**
         * Positions in colorIds, selecting report_1, report_3 and report_6.
         */
        val homePageColorIndexs = intArrayOf(0, 2, 5)
    }

    /**
     * id is a color resource, read as a ColorStateList so selector resources work too.
     */
    fun setColor(id: Int) {
        mbinding.cvItemReportAppTime.setCardBackgroundColor(
            ContextCompat.getColorStateList(
                context,
                id
            )
        )
    }

    fun setText(text: CharSequence?) {
        this.text = text
        if (text.isNullOrEmpty()) {
            mbinding.tvItemReportAppTime.text = this.text
        } else {
            var sb: StringBuilder
            // The name is the text before the first ASCII colon. When that colon is absent,
            // indexOf returns -1 and subSequence throws, so the full-width colon is tried next.
            // With neither colon, the whole text is the name.
            try {
                sb = StringBuilder(text.subSequence(0, text.indexOf(":")).toString())
            } catch (e: StringIndexOutOfBoundsException) {
                try {
                    sb = StringBuilder(text.subSequence(0, text.indexOf("：")).toString())
                } catch (e: StringIndexOutOfBoundsException) {
                    sb = StringBuilder(text)
                }
            }
            var width = Layout.getDesiredWidth(sb, 0, sb.length, mbinding.tvItemReportAppTime.paint)
            val initialWidth = width
            // Drops the last character until the name fits; e.g. a name measuring 40px with
            // maxWidth 25px loses characters until it measures 25px or less, and an empty builder
            // measures 0, so the loop ends.
            while (width > maxWidth!!) {
                sb.deleteCharAt(sb.length - 1)
                width = Layout.getDesiredWidth(sb, 0, sb.length, mbinding.tvItemReportAppTime.paint)
            }
            // The label was shortened
            if (initialWidth != width) {
                // The dots are added after fitting, so a shortened name may exceed maxWidth by
                // their width.
                sb.append("..")
            }

            try {
                // Appends the separator and value, colon included. With no colon of either kind
                // both attempts throw and nothing is added, since sb already holds the whole text.
                // Example: Messenger:1h, shortened, becomes Mess..:1h.
                sb.append(text.subSequence(text.indexOf(":"), text.length).toString())
            } catch (e: StringIndexOutOfBoundsException) {
                try {
                    sb.append(text.subSequence(text.indexOf("："), text.length).toString())
                } catch (e: StringIndexOutOfBoundsException) {
                }
            }
            mbinding.tvItemReportAppTime.text = sb.toString()
        }
    }


    fun setTextSize(dimId: Int) {
        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX and is not scaled
        // again.
        textSize = context.resources.getDimension(dimId)
        textSize?.let {
            mbinding.tvItemReportAppTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
    }

    fun setTextMargin(dimId: Int) {
        textMargin = context.resources.getDimension(dimId)
        textMargin?.let {
            val params =
                mbinding.tvItemReportAppTime.layoutParams as LayoutParams
            val layoutParams = LayoutParams(params)
            layoutParams.marginStart = it.toInt()
            mbinding.tvItemReportAppTime.layoutParams = layoutParams
        }
    }
}
