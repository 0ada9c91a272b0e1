/*
 * Shows one tappable chip per device, arranged by the Flow helper in the inflated layout, and
 * tracks which devices are selected. init must be called once the devices are known: it builds the
 * check boxes, hands their generated ids to the flow, then restores the earlier selection.
 * mDevices and checkBoxes are filled in the same order, so a box's index in one list is its
 * device's index in the other. Each click updates checkedNum and the text color, then passes the
 * device to the check or uncheck callback.
 */
package com.ellerix.talvivex.me.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ellerix.talvivex.data.bean.Device
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.databinding.LayoutWaterfallBinding
import com.ellerix.talvivex.util.MyLog

class WaterfallLayout(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private var vb =
        LayoutWaterfallBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        private const val TAG = "WaterfallLayout"
    }

    private val mDevices = mutableListOf<Device>()

    private var checkedNum = 0

    fun init(devices : List<Device>, checkedDevices: List<Device>) {
        mDevices.addAll(devices)
        generateCheckBox(devices)
        vb.flow.referencedIds = checkBoxes.map { it.id }.toIntArray()
        recovery(checkedDevices)
    }

    /**
     * A device not found in mDevices gives index -1, so the list access throws and the entry is
     * only logged; unknown devices are skipped.
     */
    private fun recovery(checkDevices: List<Device>) {
        checkDevices.forEach {
            try {
                checkBoxes[mDevices.indexOf(it)].run {
                    isChecked = true
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            } catch (exception : Exception) {
                MyLog.d(TAG, exception.stackTraceToString())
            }
        }
        // The count is taken from the boxes that are actually checked.
        checkedNum = checkBoxes.count { it.isChecked }
    }

    private val checkBoxes = mutableListOf<CheckBox>()

    private fun generateCheckBox(devices: List<Device>) {
        for (i in devices.indices) {
            val checkBox = CheckBox(context)
            // The flow positions boxes by id, so each box needs a fresh unique one.
            checkBox.id = View.generateViewId()
            checkBox.layoutParams = LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // Dropping the check mark leaves the background selector to show the checked state.
            checkBox.buttonDrawable = null
            checkBox.setPadding(
                getDimensionPixelOffset(R.dimen.dp_13),
                getDimensionPixelOffset(R.dimen.dp_5),
                getDimensionPixelOffset(R.dimen.dp_13),
                getDimensionPixelOffset(R.dimen.dp_5)
            )
            // The sp dimension is already resolved to pixels, so the size is set in PX to avoid
            // scaling it twice.
            checkBox.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp_13).toFloat()
            )
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.grayText))
            checkBox.background = AppCompatResources.getDrawable(
                context,
                R.drawable.selector_device_background
            )
            checkBox.text = String.format(
                context.getString(R.string.who_phone),
                devices[i].monitor_name
            )
            checkBox.setOnClickListener(onclick)
            checkBoxes.add(checkBox)
            vb.root.addView(checkBox)
        }
    }

    private fun getDimensionPixelOffset(id : Int) = resources.getDimensionPixelOffset(id)

    /**
     * These are set by the caller; when null, the selection still changes but no one is notified.
     */
    internal var checkCallback: ((Device) -> Unit)? = null
    internal var unCheckCallback: ((Device) -> Unit)? = null

    /**
     * The click has already toggled isChecked when this runs. If only one box is checked and the
     * click just cleared it, the box is re-checked and no callback fires. For example, with two
     * boxes checked, unchecking one calls unCheckCallback and drops checkedNum to 1.
     */
    private val onclick = View.OnClickListener {
        (it as? CheckBox)?.apply {
            if (checkedNum == 1 && !isChecked) {
                //保证至少保留一个选中
                isChecked = true
            } else {
                checkBoxes.indexOf(this).let { checkIndex ->
                    try {
                        val device = mDevices[checkIndex]
                        if (isChecked) {
                            checkCallback?.invoke(device)
                            checkedNum++
                            setTextColor(ContextCompat.getColor(context, R.color.white))
                        } else {
                            unCheckCallback?.invoke(device)
                            checkedNum--
                            setTextColor(ContextCompat.getColor(context, R.color.grayText))
                        }
                    } catch (exception: Exception) {
                        MyLog.d(TAG, exception.stackTraceToString())
                    }
                }
            }
        }
    }
}
