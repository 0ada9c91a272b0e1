package com.ellerix.talvivex.base.view

import android.content.Context
import android.util.AttributeSet
import com.contrarywind.view.WheelView

/** The app's wheel picker, declared in layouts as this class. */
class IWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WheelView(context, attrs)
