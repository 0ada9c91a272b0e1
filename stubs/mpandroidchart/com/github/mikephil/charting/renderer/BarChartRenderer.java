// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the bars, the highlighted bar and the value texts of a bar chart inside its content area. */
public class BarChartRenderer {

    protected BarDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mShadowPaint = new Paint();
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(9f * Resources.getSystem().getDisplayMetrics().density);
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    /** Draws every bar of one data set in the set's colour (note: the library's own signature takes an IBarDataSet). */
    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        float barWidth = mChart.getBarData().getBarWidth();
        mRenderPaint.setColor(dataSet.getColor());
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (BarEntry e : dataSet.getEntries()) {
            if (mChart.isDrawBarShadowEnabled()) {
                computeBarRect(e.getX(), mChart.getYChartMax(), barWidth, mBarRect);
                c.drawRect(mBarRect, mShadowPaint);
            }
            computeBarRect(e.getX(), e.getY() * mAnimator.getPhaseY(), barWidth, mBarRect);
            c.drawRect(mBarRect, mRenderPaint);
        }
        c.restore();
    }

    /** Redraws each highlighted bar in its set's highlight colour and records where its top is. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (Highlight h : indices) {
            BarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = data.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) continue;
            computeBarRect(e.getX(), e.getY() * mAnimator.getPhaseY(), data.getBarWidth(), mBarRect);
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawRect(mBarRect, mHighlightPaint);
            h.setDraw(mBarRect.centerX(), e.getY() >= 0 ? mBarRect.top : mBarRect.bottom);
        }
        c.restore();
    }

    /** Writes each bar's value above (or just inside) its top, for sets with values enabled. */
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float gap = 4.5f * Resources.getSystem().getDisplayMetrics().density;
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setColor(Color.DKGRAY);
            for (BarEntry e : set.getEntries()) {
                computeBarRect(e.getX(), e.getY() * mAnimator.getPhaseY(), data.getBarWidth(), mBarRect);
                if (mBarRect.centerX() < mViewPortHandler.contentLeft()
                        || mBarRect.centerX() > mViewPortHandler.contentRight()) continue;
                float y = mChart.isDrawValueAboveBarEnabled()
                        ? mBarRect.top - gap
                        : mBarRect.top + gap + mValuePaint.getTextSize();
                c.drawText(formatValue(e.getY()), mBarRect.centerX(), y, mValuePaint);
            }
        }
    }

    /** The pixel rectangle of a bar centred on x, reaching from 0 (or the axis bottom) to y. */
    protected void computeBarRect(float x, float y, float barWidth, RectF out) {
        float base = Math.max(0f, mChart.getYChartMin());
        out.set(xToPx(x - barWidth / 2f), yToPx(Math.max(y, base)),
                xToPx(x + barWidth / 2f), yToPx(Math.min(y, base)));
    }

    protected float xToPx(float x) {
        float range = mChart.getXChartMax() - mChart.getXChartMin();
        return mViewPortHandler.contentLeft() + (x - mChart.getXChartMin()) / range * mViewPortHandler.contentWidth();
    }

    protected float yToPx(float y) {
        float range = mChart.getYChartMax() - mChart.getYChartMin();
        return mViewPortHandler.contentBottom() - (y - mChart.getYChartMin()) / range * mViewPortHandler.contentHeight();
    }

    static String formatValue(float v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e9) return String.valueOf((long) v);
        return String.format(java.util.Locale.US, "%.1f", v);
    }
}
