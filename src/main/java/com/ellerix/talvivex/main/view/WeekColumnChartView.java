/*
 * A hellocharts column chart that draws through WeekColumnChartRenderer and rebuilds its layout
 * whenever the chart data changes.
 */
package com.ellerix.talvivex.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.ellerix.talvivex.main.view.renderer.WeekColumnChartRenderer;

import lecho.lib.hellocharts.view.ColumnChartView;

public class WeekColumnChartView extends ColumnChartView {

    public WeekColumnChartView(Context context) {
        this(context, null, 0);
    }

    public WeekColumnChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekColumnChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChartRenderer(new WeekColumnChartRenderer(context, this, this));
    }

    @Override
    protected void onChartDataChange() {
        // The content rectangle is reset before the column and axes renderers recompute from the
        // new data, and then a redraw is posted for the next animation frame.
        chartComputator.resetContentRect();
        chartRenderer.onChartDataChanged();
        axesRenderer.onChartDataChanged();
        ViewCompat.postInvalidateOnAnimation(this);
    }

}
