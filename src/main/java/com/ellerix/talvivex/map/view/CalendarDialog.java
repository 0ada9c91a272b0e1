/*
 * Dialog that shows a MaterialCalendarView pinned near the top of the screen. It marks today,
 * highlights the selected day and disables every day after today. Tapping a day reports it as a
 * string to the registered onDataSelectedListener and closes the dialog. onLeftClick and
 * onRightClick instead step a yyyy-MM-dd date one day back or forward, report it, and page the
 * calendar when the month changes. The listener must be set before any of these paths run. The
 * widget is only created in onCreate, so setSelectedDay and the paging do nothing before the
 * dialog is first shown.
 */
package com.ellerix.talvivex.map.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ellerix.talvivex.map.R;
import com.ellerix.talvivex.util.DensityUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarDialog  extends Dialog implements OnDateSelectedListener {
    private Calendar calendar;
    private MaterialCalendarView widget;
    /**
     * Formats the dates produced by onLeftClick and onRightClick; onDateSelected instead uses the
     * CalendarDay's own date string.
     */
    public SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
    onDataSelectedListener onDataSelectedListener;

    public CalendarDialog(Context context) {

        super(context, R.style.clendardialogstyle);

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);
        setCanceledOnTouchOutside(true);



        Window window = getWindow();
        window.setGravity(Gravity.TOP);

        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.width=ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height=ViewGroup.LayoutParams.WRAP_CONTENT;

        // On API 28 and above the status bar height is added to the 60dp top offset; on older
        // versions only the 60dp offset is used.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
            attributes.y=getContext().getResources().getDimensionPixelOffset(R.dimen.dp_60)+ DensityUtils.getStatusHeight(getContext());

        }else {
            attributes.y=getContext().getResources().getDimensionPixelOffset(R.dimen.dp_60);

        }

        window.setAttributes(attributes);



        // Today's year, zero-based month and day are captured once here and closed over by the
        // decorators, so they stay fixed for this dialog's lifetime.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        //设置当前
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
        int dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);
        widget=findViewById(R.id.calendarView);
        widget.setTopbarVisible(false);
        widget.setTileHeightDp(45);
        widget.setOnDateChangedListener(this);
        widget.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // The code treats CalendarDay months as one-based and subtracts 1 to compare with
                // Calendar's zero-based month, so a CalendarDay month of 3 matches a Calendar
                // month of 2.
                return day.getYear()==year&&day.getMonth()-1==month&&day.getDay()==dayOfMonth;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(Color.WHITE));
                view.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_day_select));

            }
        });

        // shouldDecorate reads the widget's current selection each time decorators run, which is
        // why onDateSelected calls invalidateDecorators.
        widget.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return day.equals(widget.getSelectedDate());

            }

            @Override
            public void decorate(DayViewFacade view) {

                view.addSpan(new ForegroundColorSpan(Color.WHITE));
                view.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_day_current));
            }
        });


        // Disable all days after today
        widget.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // With today on day 15, day 15 returns false, day 16 returns true and day 14
                // returns false. A later month of the same year, or any later year, returns true,
                // and earlier ones return false.
                if (day.getYear()==year){
                    if (day.getMonth()-1==month){
                        if (day.getDay()==dayOfMonth){
                            return false;
                        }else {
                            return day.getDay()>dayOfMonth;
                        }
                    }else {
                        return day.getMonth()-1>month;

                    }

                }else {
                    return day.getYear()>year;
                }
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setDaysDisabled(true);
            }
        });




    }
    /**
     * Expects yyyy-MM-dd and passes the month part unchanged, matching the one-based way the
     * decorators read CalendarDay months. A string without two dashes or with non-numeric parts
     * throws.
     */
    public void setSelectedDay(String  date){
        if (widget!=null){
            widget.setSelectedDate(CalendarDay.from(Integer.parseInt(date.split("-")[0]),Integer.parseInt(date.split("-")[1]),Integer.parseInt(date.split("-")[2])));
        }
    }
    public void onLeftClick(String time){
        Calendar  instance1 = Calendar.getInstance();
        // Calendar months are zero-based, so 1 is subtracted from the parsed month before setting
        // the date.
        instance1.set(Integer.parseInt(time.split("-")[0]), Integer.parseInt(time.split("-")[1])-1, Integer.parseInt(time.split("-")[2]));
        int month=  instance1.get(Calendar.MONTH);


        // Calendar is lenient, so for an input whose day is 01, setting DATE to 0 rolls back to
        // the last day of the previous month and changes the month.
        instance1.set(Calendar.DATE,instance1.get(Calendar.DATE)-1);


        int month1=  instance1.get(Calendar.MONTH);

        onDataSelectedListener.onDateSelected(format.format(instance1.getTime()));

        // The listener is told first; the view then pages back one month only if the step crossed
        // a month boundary and onCreate has already created the widget.
        if (month!=month1&&widget!=null){
            widget.goToPrevious();
        }

    }

    public void onRightClick(String time){
        Calendar  instance1 = Calendar.getInstance();
        instance1.set(Integer.parseInt(time.split("-")[0]), Integer.parseInt(time.split("-")[1])-1, Integer.parseInt(time.split("-")[2]));
        int month=  instance1.get(Calendar.MONTH);


        // Mirror of onLeftClick: adding 1 to the last day of a month rolls into the next month,
        // and goToNext then pages forward.
        instance1.set(Calendar.DATE,instance1.get(Calendar.DATE)+1);


        int month1=  instance1.get(Calendar.MONTH);

        onDataSelectedListener.onDateSelected(format.format(instance1.getTime()));

        if (month!=month1&&widget!=null){
            widget.goToNext();
        }

    }



    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Redraws decorators so the selected-day style follows the new selection, then reports and
        // closes. This path requires setOnDataSelectedListener to have been called.
        widget.invalidateDecorators();
        onDataSelectedListener.onDateSelected(date.getDate().toString());
        dismiss();
    }

    public void setOnDataSelectedListener(onDataSelectedListener onDataSelectedListener){
        this.onDataSelectedListener=onDataSelectedListener;

    }




    /**
     * Callback receiving the picked or stepped date as a string.
     */
    public interface onDataSelectedListener{
        void onDateSelected(String date);

    }
}
