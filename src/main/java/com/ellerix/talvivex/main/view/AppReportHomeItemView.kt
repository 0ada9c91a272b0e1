/*
 * A ConstraintLayout subclass that only passes both standard constructors through, adding no
 * layout or behavior.
 */
package com.ellerix.talvivex.main.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class AppReportHomeItemView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
