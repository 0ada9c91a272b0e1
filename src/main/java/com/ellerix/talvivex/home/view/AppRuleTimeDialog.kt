/*
 * Shows a dialog pinned to the bottom edge whose hour and minute wheels edit whichever time field,
 * start or end, is highlighted, and keeps the duration labels in step. A caller opens it with a
 * showWithTitle overload, which fills the fields only after showNow has built the view. Tapping a
 * time field moves the wheels to that time. Turning a wheel writes back into that field and
 * recomputes the span. OK passes the texts, span and week selection to the callback.
 */
package com.ellerix.talvivex.home.view

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.ellerix.talvivex.base.ArrayWheelAdapter
import com.ellerix.talvivex.base.view.IWheelView
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.databinding.DialogAppRuleTimeSelectBinding

/**
 * Bottom sheet for picking a start and end time on hour/minute wheels. It shows the span between
 * them and whether it runs into the next day. The fragment manager recreates a showing dialog (the
 * phone turned, the process restored) without its callback; it then closes itself in onCreate.
 */
class AppRuleTimeDialog(private val mOnTimeIntervalCallBack: OnAppLimitsTimeCallBack? = null) : DialogFragment() {

    private lateinit var mBinding: DialogAppRuleTimeSelectBinding

    private val mMinList: MutableList<String> = mutableListOf<String>()

    private val mHourList: MutableList<String> = mutableListOf<String>()

    private val mHourAdapter: ArrayWheelAdapter<String>
    private val mMinAdapter: ArrayWheelAdapter<String>
    /**
     * Says which field the wheels edit: true for start, false for end. Only updateCheck sets it,
     * and onHourSelect reads it.
     */
    private var isSelectStart = true

    /**
     * Each entry's position equals its value ("07" at index 7), so updateCheck can set a wheel's
     * currentItem straight from a parsed number, and getCurrentHour can read it back.
     */
    init {
        for (i in 0 until 60) {
            mMinList.add(if (i < 10) "0$i" else i.toString())
        }
        for (i in 0 until 24) {
            mHourList.add(if (i < 10) "0$i" else i.toString())
        }

        mHourAdapter = ArrayWheelAdapter<String>(mHourList)
        mMinAdapter = ArrayWheelAdapter<String>(mMinList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onSave relies on this, since it dereferences the callback with !!.
        if (mOnTimeIntervalCallBack == null) dismiss()
    }

    override fun onStart() {
        super.onStart()

        // Anchors the window to the bottom edge at full width, with its height fitted to the
        // content.
        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.tran)
                val lp = attributes
                val dm = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                lp.gravity = Gravity.BOTTOM
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogAppRuleTimeSelectBinding.inflate(layoutInflater)
        return mBinding.root
    }

    private fun initView() {
        initWheel(mBinding.wheelviewHour)
        initWheel(mBinding.wheelviewMin)

        mBinding.apply {
            wheelviewMin.adapter = mMinAdapter
            wheelviewHour.adapter = mHourAdapter

            wheelviewHour.setGravity(Gravity.RIGHT)
            wheelviewMin.setGravity(Gravity.LEFT)

            // Both wheels run the same handler, so turning either one rewrites the whole hh:mm of
            // the highlighted field from both wheels' positions.
            wheelviewHour.setOnItemSelectedListener { onHourSelect(); }
            wheelviewMin.setOnItemSelectedListener { onHourSelect() }

            btnCancel.setOnClickListener { dismiss() }
            btnOk.setOnClickListener { onSave() }

            tvIntervalTimeStart.setOnClickListener { updateCheck(true) }
            tvIntervalTimeEnd.setOnClickListener { updateCheck(false) }

            // This runs before showWithTitle fills the fields; if the start text doesn't split
            // into exactly two parts, the wheels stay where they are.
            updateCheck(true)
        }
    }

    /**
     * Highlights the chosen field, greys the other one, stores the choice and moves both wheels to
     * that field's time; for example, "21:00" puts the hour wheel at index 21 and the minute wheel
     * at 0. Two parts that aren't numeric throw NumberFormatException.
     */
    private fun updateCheck(isSelectStart: Boolean) {
        val s: String
        if (isSelectStart) {
            mBinding.tvIntervalTimeStart.setTextColor(getColor(R.color.colorPrimary_btn))
            mBinding.tvIntervalTimeEnd.setTextColor(getColor(R.color.black_666))
            s = mBinding.tvIntervalTimeStart.text.toString()
        } else {
            mBinding.tvIntervalTimeEnd.setTextColor(getColor(R.color.colorPrimary_btn))
            mBinding.tvIntervalTimeStart.setTextColor(getColor(R.color.black_666))
            s = mBinding.tvIntervalTimeEnd.text.toString()
        }
        this@AppRuleTimeDialog.isSelectStart = isSelectStart
        val list = s.split(":")
        if (list.size == 2) {
            mBinding.wheelviewHour.currentItem = list[0].toInt()
            mBinding.wheelviewMin.currentItem = list[1].toInt()
        }
    }

    private fun getColor(resId: Int): Int {
        return resources.getColor(resId, requireActivity().theme)
    }

    private fun initWheel(wheelview: IWheelView) {
        val res = this@AppRuleTimeDialog.resources
        wheelview.apply {
            setItemsVisibleCount(4)
            setLineSpacingMultiplier(2f)
            setDividerColor(0)
            setCyclic(true)
            setTextColorCenter(res.getColor(R.color.colorPrimary_btn, res.newTheme()))
        }
    }

    fun showWithTitle(
        mFragmentManager: FragmentManager,
        timeTitle: String,
        startTime: String,
        endTime: String,
        weeks: String,
    ) {
        // showNow commits the transaction at once, so mBinding is already set inside the apply
        // block below.
        super.showNow(mFragmentManager, "/layout")
        mBinding.apply {
            tvType.setText(timeTitle)
            tvIntervalTimeStart.setText(startTime)
            tvIntervalTimeEnd.setText(endTime)
            // Example: start "22:30" and end "06:15" give minutes 1350 and 375, so 1440 − 1350 +
            // 375 = 465, shown as 7 h 45 with the next-day note visible.
            val dur = getDur();
            tvDurationH.setText(dur[0].toString())
            tvDurationM.setText(dur[1].toString())
            tvMaxOneDay.setVisibility(if (dur[2] == 1) View.VISIBLE else View.GONE)
            vwWeek.setSelected(weeks)
            // Repeated because initView's call ran before startTime was set, so this brings the
            // wheels in line with it.
            updateCheck(true)
        }
    }

    fun showWithTitle(
        mFragmentManager: FragmentManager,
        timeTitle: String,
    ) {
        super.showNow(mFragmentManager, "/layout")
        mBinding.apply {
            tvType.setText(timeTitle)
            // These fixed defaults agree with getDur: 21:00 is minute 1260 and 08:00 is 480, so
            // 1440 − 1260 + 480 = 660, which is 11 h crossing midnight.
            tvIntervalTimeStart.setText("21:00")
            tvIntervalTimeEnd.setText("08:00")
            tvDurationH.setText("11")
            tvDurationM.setText("00")
            tvMaxOneDay.setVisibility(View.VISIBLE)
            vwWeek.setSelected("1,2,3,4,5")
            updateCheck(true)
        }
    }

    private fun onSave() {
        val startTime = mBinding.tvIntervalTimeStart.text.toString()
        val endTime = mBinding.tvIntervalTimeEnd.text.toString()
        val dur = getDur(startTime, endTime)
        // If the callback returns true, the dialog stays open; false dismisses it. The same
        // vwWeek.getSelected() value goes into both week arguments.
        if (mOnTimeIntervalCallBack!!.onSave(
                startTime,
                endTime,
                dur,
                mBinding.vwWeek.getSelected(),
                mBinding.vwWeek.getSelected()
            )
        ) {
            return
        } else {
            dismiss()
        }
    }

    private fun getCurrentHour(): Int {
        return mHourList.get(mBinding.wheelviewHour.currentItem).toInt()
    }

    private fun getCurrentMin(): Int {
        return mMinList.get(mBinding.wheelviewMin.currentItem).toInt()
    }

    private fun onHourSelect() {
        val currentHour = getCurrentHour()
        val currentMin = getCurrentMin()
        updateTime(isSelectStart, currentHour, currentMin)
    }

    private fun getDur(): IntArray {
        val startTime = mBinding.tvIntervalTimeStart.text.toString()
        val endTime = mBinding.tvIntervalTimeEnd.text.toString()
        return getDur(startTime, endTime)
    }

    /**
     * Both strings need the form "H:M" with two numeric parts, or indexing or toInt throws.
     * "08:00" to "17:30" gives 570 minutes, 9 h 30, flag 0. Equal times take the else branch: 480
     * to 480 yields 24 h 0 m, flagged as next day.
     */
    private fun getDur(startTime: String, endTime: String): IntArray {
        val list = startTime.split(":")
        val startMinute = list[0].toInt() * 60 + list[1].toInt()
        val list2 = endTime.split(":")
        val endMinute = list2[0].toInt() * 60 + list2[1].toInt()

        // Result: [hours, minutes, 1 if the interval runs into the next day]
        return if (startMinute < endMinute) {
            val duration = endMinute - startMinute
            intArrayOf(duration / 60, duration % 60, 0)
        } else {
            val duration = 24 * 60 - startMinute + endMinute
            intArrayOf(duration / 60, duration % 60, 1)
        }
    }

    /**
     * Pads single digits so that the fields keep the "HH:mm" form that updateCheck and getDur
     * parse.
     */
    private fun getTime(time: Int): String {
        return if (time < 10) "0$time" else time.toString()
    }

    /**
     * Writes the wheel values into the field picked by isSelectStart, then refreshes the duration
     * labels from both fields.
     */
    private fun updateTime(isSelectStart: Boolean, hour: Int, min: Int) {

        if (isSelectStart) {
            mBinding.tvIntervalTimeStart.setText(getTime(hour) + ":" + getTime(min))
        } else {
            mBinding.tvIntervalTimeEnd.setText(getTime(hour) + ":" + getTime(min))
        }
        val dur = getDur();
        mBinding.tvDurationH.setText(dur[0].toString())
        mBinding.tvDurationM.setText(dur[1].toString())
        mBinding.tvMaxOneDay.setVisibility(if (dur[2] == 1) View.VISIBLE else View.GONE)
    }
}
