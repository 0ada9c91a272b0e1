/*
 * Shows seven day check boxes inflated from view_week and converts their checked state to and from
 * a comma-separated string of day numbers 0 to 6. In that string, 0 maps to mCb1 and 1 to 6 map to
 * mCb2 to mCb7. The attribute constructor inflates the layout, binds the boxes and checks today's
 * box. setSelected replaces the state from a string, getSelected reads it back, and setDisable
 * blocks input.
 */
package com.ellerix.talvivex.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.Utils

class WeekView : LinearLayout {
    lateinit var mCb1: CheckBox
    lateinit var mCb2: CheckBox
    lateinit var mCb3: CheckBox
    lateinit var mCb4: CheckBox
    lateinit var mCb5: CheckBox
    lateinit var mCb6: CheckBox
    lateinit var mCb7: CheckBox

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = View.inflate(context, R.layout.view_week, this)
        mCb1 = view.findViewById(R.id.cb_day_1)
        mCb2 = view.findViewById(R.id.cb_day_2)
        mCb3 = view.findViewById(R.id.cb_day_3)
        mCb4 = view.findViewById(R.id.cb_day_4)
        mCb5 = view.findViewById(R.id.cb_day_5)
        mCb6 = view.findViewById(R.id.cb_day_6)
        mCb7 = view.findViewById(R.id.cb_day_7)
        checkToDay()
    }

     /**
      * This only checks a box and never unchecks one, so it adds today to whatever is already
      * checked. A getWeek value outside 0 to 6 checks nothing.
      */
     fun checkToDay(){
        when(Utils.getWeek()){
            0->{
                mCb1.isChecked=true
            }
            1->{
                mCb2.isChecked=true
            }
            2->{
                mCb3.isChecked=true
            }
            3->{
                mCb4.isChecked=true
            }
            4->{
                mCb5.isChecked=true
            }
            5->{
                mCb6.isChecked=true
            }
            6->{
                mCb7.isChecked=true
            }
        }
    }

    /**
     * Days 1 to 6 are written first and 0 last. With mCb1, mCb2 and mCb7 checked, the result is
     * "1,6,0". With nothing checked, the result is an empty string.
     */
    fun getSelected(): String {
        val sb = StringBuilder()
        if (mCb2.isChecked) {
            sb.append("1,")
        }
        if (mCb3.isChecked) {
            sb.append("2,")
        }
        if (mCb4.isChecked) {
            sb.append("3,")
        }
        if (mCb5.isChecked) {
            sb.append("4,")
        }
        if (mCb6.isChecked) {
            sb.append("5,")
        }
        if (mCb7.isChecked) {
            sb.append("6,")
        }
        if (mCb1.isChecked) {
            sb.append("0,")
        }
        // Removes the trailing comma left by the last append.
        if (sb.length > 0) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }

    /**
     * All boxes are cleared first, so the string fully replaces the current state, including
     * today's pre-check. Tokens other than 0 to 6 are ignored, and a repeated token just checks
     * the same box again.
     */
    fun setSelected(data:String){
        mCb1.isChecked=false
        mCb2.isChecked=false
        mCb3.isChecked=false
        mCb4.isChecked=false
        mCb5.isChecked=false
        mCb6.isChecked=false
        mCb7.isChecked=false
        for (s in data.split(",")){
            when(s){
                "0"->{
                    mCb1.isChecked=true
                }
                "1"->{
                    mCb2.isChecked=true
                }
                "2"->{
                    mCb3.isChecked=true
                }
                "3"->{
                    mCb4.isChecked=true
                }
                "4"->{
                    mCb5.isChecked=true
                }
                "5"->{
                    mCb6.isChecked=true
                }
                "6"->{
                    mCb7.isChecked=true
                }
            }
        }
    }

    /**
     * Only disables the boxes; their checked state stays as it is, and nothing in this class
     * enables them again.
     */
    fun setDisable(){
        mCb1.isEnabled=false
        mCb2.isEnabled=false
        mCb3.isEnabled=false
        mCb4.isEnabled=false
        mCb5.isEnabled=false
        mCb6.isEnabled=false
        mCb7.isEnabled=false

    }
}
