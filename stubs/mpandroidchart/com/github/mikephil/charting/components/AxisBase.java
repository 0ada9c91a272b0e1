// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Range, labels, grid and axis line settings shared by the x and y axes. */
public abstract class AxisBase extends ComponentBase {

    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private final List<LimitLine> limitLines = new ArrayList<>();

    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setGridColor(int color) { gridColor = color; }
    public int getGridColor() { return gridColor; }

    public void setGridLineWidth(float width) { gridLineWidth = dp(width); }
    public float getGridLineWidth() { return gridLineWidth; }

    public void setAxisLineColor(int color) { axisLineColor = color; }
    public int getAxisLineColor() { return axisLineColor; }

    public void setAxisLineWidth(float width) { axisLineWidth = dp(width); }
    public float getAxisLineWidth() { return axisLineWidth; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    /** With force, exactly count labels are spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }
    public int getLabelCount() { return labelCount; }
    public boolean isForceLabelsEnabled() { return forceLabels; }

    public void addLimitLine(LimitLine l) { limitLines.add(l); }
    public List<LimitLine> getLimitLines() { return limitLines; }

    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }
    public float getAxisMaximum() { return mAxisMaximum; }

    /** Sets the range from the data, except the ends fixed with setAxisMinimum/setAxisMaximum. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }
}
