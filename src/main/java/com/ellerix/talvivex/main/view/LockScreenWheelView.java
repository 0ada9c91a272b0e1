/*
 * Two cyclic wheel pickers, for hour and minute, used to choose a time. initData fills the hour
 * wheel with 25 labels from "00" to "24" and the minute wheel with 12 labels in 5-minute steps.
 * Whenever either wheel settles, its listener reads the other wheel's current item, reports the
 * combined "HH:MM" text to the SelectListener and flags the "00:00" choice as an error. setTime
 * works in list indices, while the getters return the numeric values parsed from the labels.
 */
package com.ellerix.talvivex.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.contrarywind.listener.OnItemSelectedListener;
import com.ellerix.talvivex.base.ArrayWheelAdapter;
import com.ellerix.talvivex.base.view.IWheelView;
import com.ellerix.talvivex.main.R;
import com.ellerix.talvivex.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class LockScreenWheelView extends LinearLayout
{
    private ArrayWheelAdapter mHourWheelAdapter;
    private ArrayWheelAdapter mMinWheelAdapter;
    private IWheelView mHour;
    private IWheelView mMin;
    private View view;

    final List<String> minList = new ArrayList<String>();
    final List<String> hourList = new ArrayList<String>();
    /**
     * Optional callback. Both listeners check it for null, so a selection made before
     * setOnTimeSelect is only logged by the hour wheel and ignored by the minute wheel.
     */
    SelectListener select;

    public LockScreenWheelView(Context context) {
        super(context);
    }

    public LockScreenWheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        view = View.inflate(context, R.layout.view_lock_screen_wheel, this);

        mHour = (IWheelView)view.findViewById(R.id.wheelview_hour);
        mMin = (IWheelView)view.findViewById(R.id.wheelview_min);

        mHour.setTextSize(16);
        mMin.setTextSize(16);

        mHour.setItemsVisibleCount(3);
        mMin.setItemsVisibleCount(3);

        mHour.setLineSpacingMultiplier(1.1f);
        mMin.setLineSpacingMultiplier(1.1f);

        // Color 0 is fully transparent, which hides the divider lines.
        mHour.setDividerColor(0);
        mMin.setDividerColor(0);

        initData();
    }

    private void initData() {

        mHour.setCyclic(true);
        // The inclusive bound gives 25 entries, each index equal to its hour and zero-padded to
        // two digits, so 7 becomes "07".
        for (int i = 0; i <= 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(String.valueOf(i));
            }
        }

        mHourWheelAdapter = new ArrayWheelAdapter(hourList);
        mHour.setAdapter(mHourWheelAdapter);
        mHour.setOnItemSelectedListener(hourIndex -> {

            MyLog.INSTANCE.i("LockScreenDialog", "select: " +hourIndex+ " : " +mHour.getCurrentItem());
            if (select != null){
                select.onTimeSelect(new StringBuilder(hourList.get(hourIndex)).append(":").append(minList.get(mMin.getCurrentItem())).toString());
            }
            if (select != null) {
                // This is an error only when both wheels sit on their first item, an hour of "00"
                // and a minute of "00".
                if (minList.get(mMin.getCurrentItem()).equals("00") && hourIndex == 0){
                    select.isErrorTime(true);
                }else {
                    select.isErrorTime(false);
                }
            }

        });

        mMin.setCyclic(true);
        for (int i = 0; i <= 59; i++) {
            // Only multiples of 5 are kept, so index i shows minute i*5: 12 labels, "00", "05"
            // through "55".
            if (i % 5 == 0) {
                if (i < 10) {
                    minList.add("0" + String.valueOf(i));
                } else {
                    minList.add(String.valueOf(i));
                }
            }
        }

        mMinWheelAdapter = new ArrayWheelAdapter(minList);
        mMin.setAdapter(mMinWheelAdapter);
        mMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                if (select != null){
                    select.onTimeSelect(new StringBuilder(hourList.get(mHour.getCurrentItem())).append(":").append(minList.get(index)).toString());
                }
                if (select != null) {
                    if (hourList.get(mHour.getCurrentItem()).equals("00") && index == 0){
                        select.isErrorTime(true);
                    }else {
                        select.isErrorTime(false);
                    }
                }
            }
        });

    }

    public void setOnTimeSelect(SelectListener selectListener){
        this.select = selectListener;
    }

    public interface SelectListener{
        void onTimeSelect(String time);
        void isErrorTime(boolean isError);
    }

    /**
     * Both arguments are list indices, not values. The hour index equals the hour, but the minute
     * index counts 5-minute steps, so setTime(7, 6) shows 07:30.
     */
    public void setTime(int hour, int min){
        mHour.setCurrentItem(hour);
        mMin.setCurrentItem(min);
    }

    public int getHour(){
        return Integer.parseInt(hourList.get(mHour.getCurrentItem()));
    }

    /**
     * This parses the label instead of returning the index, so with minute index 6 selected it
     * returns 30.
     */
    public int getMin(){
        return Integer.parseInt(minList.get(mMin.getCurrentItem()));
    }
}
