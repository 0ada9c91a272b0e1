/*
 * Shows a month calendar overlay for picking a day no later than today, and reports each chosen
 * day to a listener as a yyyy-MM-dd string. A pick comes either from a tap on the
 * MaterialCalendarView or from the left and right step methods, which move one day from a given
 * string, update the widget's selection and change month when needed. Three decorators, added in
 * initCalendar, mark the selected day, mark today and disable later days, where today is the date
 * read when the view is built. Tapping the top view or picking a date hides the overlay.
 */
package com.ellerix.talvivex.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.ellerix.talvivex.map.R
import com.ellerix.talvivex.util.MyLog
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class LocationCalendarView(context: Context, attr: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attr, defStyleAttr), OnDateSelectedListener {
    
    /**
     * This format both emits dates to the listener and builds the strings that setSelectedDay
     * parses back.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd")
    
    private lateinit var calendar: Calendar
    private var widget: MaterialCalendarView? = null
    private var onDataSelectedListener: OnDataSelectedListener? = null
    
    init {
        LayoutInflater.from(context).inflate(R.layout.location_view_calendar, this, true)
        initCalendar()
        // Tapping the top area hides the whole overlay without reporting a date.
        findViewById<View>(R.id.top).setOnClickListener {
            visibility = View.GONE
        }
    }
    
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    
    private fun initCalendar() {
        calendar = Calendar.getInstance()
        val date = Date(System.currentTimeMillis())
        calendar.time = date
        val calendarInt = calendar.get(Calendar.YEAR)
        val calendarMonth = calendar.get(Calendar.MONTH)
        val calendarDay = calendar.get(Calendar.DAY_OF_MONTH)
        widget = findViewById<MaterialCalendarView>(R.id.calendarView)
        widget?.apply {
            setTopbarVisible(false)
            // set the height of each date cell
            setTileHeightDp(45)
            setOnDateChangedListener(this@LocationCalendarView)
        }
        
        val decorator: DayViewDecorator = object : DayViewDecorator {
            override fun shouldDecorate(day: CalendarDay): Boolean {
                // This compares against the widget's current selection each time decorators are
                // evaluated, which is why selection changes call invalidateDecorators.
                return day == widget?.selectedDate
            }
            
            override fun decorate(view: DayViewFacade) {
                MyLog.i("gong", "decorate1111:")
                view.setBackgroundDrawable(context.resources.getDrawable(R.drawable.shape_day_select))
            }
        }
        widget?.addDecorator(decorator)
        
        val decorator2: DayViewDecorator = object : DayViewDecorator {
            override fun shouldDecorate(day: CalendarDay): Boolean {
                // CalendarDay months are 0-based, like Calendar.MONTH.
                return day.year == calendarInt && day.month == calendarMonth && day.day == calendarDay
            }
            
            override fun decorate(view: DayViewFacade) {
                MyLog.i("gong", "decorate2222:")
                view.setBackgroundDrawable(context.resources.getDrawable(R.drawable.shape_day_current))
            }
        }
        widget?.addDecorator(decorator2)
        
        // disable all days after today
        val decorator3: DayViewDecorator = object : DayViewDecorator {
            override fun shouldDecorate(day: CalendarDay): Boolean {
                // A day is disabled when it is later than today: a later day in the current month,
                // a later month in the current year, or any later year.
                return if (day.year == calendarInt) {
                    if (day.month == calendarMonth) {
                        day.day != calendarDay && day.day > calendarDay
                    } else {
                        day.month > calendarMonth
                    }
                } else {
                    day.year > calendarInt
                }
            }
            
            override fun decorate(view: DayViewFacade) {
                view.setDaysDisabled(true)
            }
        }
        widget?.addDecorator(decorator3)
    }
    
    /**
     * Expects year, month and day joined by hyphens, and the month is made 0-based before
     * CalendarDay is built. Input with fewer than three parts, or with non-numeric parts, throws.
     */
    fun setSelectedDay(date: String) {
        widget?.apply {
            val sb = Regex("-").split(date, 0)
            selectedDate = CalendarDay.from(sb[0].toInt(), sb[1].toInt() - 1, sb[2].toInt())
            
        }
    }
    
    /**
     * Steps one day back from the given yyyy-MM-dd string. Subtracting 1 from the first of a month
     * lets the lenient Calendar roll to the last day of the previous month, so the month differs
     * and the widget pages back to show it. The listener must be set first, since it is
     * dereferenced with !!.
     */
    fun onLeftClick(data: String) {
        val instance = Calendar.getInstance()
        val sb = Regex("-").split(data, 0)
        instance.set(sb[0].toInt(), sb[1].toInt() - 1, sb[2].toInt())
        val month = instance[Calendar.MONTH]
        instance[Calendar.DAY_OF_MONTH] = instance[Calendar.DAY_OF_MONTH] - 1
        val month2 = instance[Calendar.MONTH]
        val date = format.format(instance.time)
        onDataSelectedListener!!.onDateSelected(
            date
        )
        setSelectedDay(date)
        widget?.invalidateDecorators()
        if (month != month2) {
            widget?.goToPrevious()
        }
    }
    
    /**
     * Works like onLeftClick but one day forward. Stepping past a month's last day rolls into the
     * next month, and the widget pages forward.
     */
    fun onRightClick(data: String) {
        val instance = Calendar.getInstance()
        val sb = Regex("-").split(data, 0)
        instance.set(sb[0].toInt(), sb[1].toInt() - 1, sb[2].toInt())
        val month = instance[Calendar.MONTH]
        instance[Calendar.DAY_OF_MONTH] = instance[Calendar.DAY_OF_MONTH] + 1
        val month2 = instance[Calendar.MONTH]
        val date = format.format(instance.time)
        onDataSelectedListener!!.onDateSelected(
            date
        )
        setSelectedDay(date)
        widget?.invalidateDecorators()
        if (month != month2) {
            widget?.goToNext()
        }
    }
    
    /**
     * Decorators are invalidated first so the selected-day background moves to the new date, then
     * the date is reported and the overlay hidden. As with the step methods, a missing listener
     * throws.
     */
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        widget.invalidateDecorators()
        onDataSelectedListener!!.onDateSelected(
            format.format(date.date)
        )
        visibility = View.GONE
    }
    
    interface OnDataSelectedListener {
        fun onDateSelected(data: String?)
    }
    
    fun setOnDataSelectedListener(onDataSelectedListener: OnDataSelectedListener?) {
        this.onDataSelectedListener = onDataSelectedListener
        
    }
}
