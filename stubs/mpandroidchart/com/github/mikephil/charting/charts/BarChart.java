// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A bar chart view: an x axis, a left and a right y axis, limit lines, bars drawn by its renderer,
 * and a tap-to-highlight with an optional marker. No zooming or panning (this app turns scaling off).
 */
public class BarChart extends View implements BarDataProvider {

    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private BarChartRenderer mRenderer;
    private MarkerView mMarker;
    private Highlight mHighlight;

    private float mExtraTopOffset = 0f;
    private float mExtraBottomOffset = 0f;
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBar = false;
    private boolean mDragEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;

    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private float mDownX;
    private float mDownY;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    // ---- settings ----

    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public BarData getData() { return mData; }

    @Override
    public BarData getBarData() { return mData; }

    public void setRenderer(BarChartRenderer renderer) { if (renderer != null) mRenderer = renderer; }
    public BarChartRenderer getRenderer() { return mRenderer; }

    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }

    public void setDescription(Description desc) { mDescription = desc; }
    public Description getDescription() { return mDescription; }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
        if (marker != null) marker.setChartView(this);
    }
    public MarkerView getMarker() { return mMarker; }

    /** Extra space above the content area, in px. */
    public void setExtraTopOffset(float offset) { mExtraTopOffset = offset; }
    public float getExtraTopOffset() { return mExtraTopOffset; }
    /** Extra space below the content area, in px. */
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; }
    public float getExtraBottomOffset() { return mExtraBottomOffset; }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    @Override
    public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    @Override
    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }
    /** Only matters for stacked bars, which this stand-in does not draw. */
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBar = enabled; }

    /** Panning and zooming flags. The stand-in never zooms, so nothing can be panned either. */
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setDragXEnabled(boolean enabled) { mDragXEnabled = enabled; }
    public void setDragYEnabled(boolean enabled) { mDragYEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    /** Highlights the given value (shows it in its highlight colour and with the marker); null clears. */
    public void highlightValue(Highlight h) {
        mHighlight = (h == null || mData == null || mData.getEntryForHighlight(h) == null) ? null : h;
        invalidate();
    }

    // ---- ranges ----

    @Override
    public float getXChartMin() { return mXAxis.mAxisMinimum; }
    @Override
    public float getXChartMax() { return mXAxis.mAxisMaximum; }
    @Override
    public float getYChartMin() { return mAxisLeft.mAxisMinimum; }
    @Override
    public float getYChartMax() { return mAxisLeft.mAxisMaximum; }

    private void calcMinMax() {
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = Math.max(0f, mData.getYMax());
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mLabelPaint.setColor(Color.rgb(247, 189, 51));
            mLabelPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mLabelPaint);
            return;
        }
        calcMinMax();
        calcOffsets();

        drawGrid(canvas, mAxisLeft);
        drawGrid(canvas, mAxisRight);
        drawXGrid(canvas);

        mRenderer.drawData(canvas);
        if (mHighlight != null) mRenderer.drawHighlighted(canvas, new Highlight[]{mHighlight});

        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        drawAxisLines(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas, mAxisLeft, true);
        drawYLabels(canvas, mAxisRight, false);
        mRenderer.drawValues(canvas);
        drawDescription(canvas);

        if (mMarker != null && mHighlight != null) {
            Entry e = mData.getEntryForHighlight(mHighlight);
            if (e != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, mHighlight.getDrawX(), mHighlight.getDrawY());
            }
        }
    }

    private void calcOffsets() {
        float density = getResources().getDisplayMetrics().density;
        float minOffset = 15f * density;
        float left = 0f, right = 0f, top = mExtraTopOffset, bottom = mExtraBottomOffset;
        if (mAxisLeft.isEnabled()) left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
        if (mAxisRight.isEnabled()) right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
        if (mXAxis.isEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            mLabelPaint.getTextBounds("Q", 0, 1, mTextBounds);
            mXAxis.mLabelHeight = mTextBounds.height();
            float h = mXAxis.mLabelHeight + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += h;
            else top += h;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(
                getPaddingLeft() + Math.max(minOffset, left),
                getPaddingTop() + Math.max(minOffset, top),
                getPaddingRight() + Math.max(minOffset, right),
                getPaddingBottom() + Math.max(minOffset, bottom));
    }

    /** The values at which an axis gets a label (and a grid line). */
    private List<Float> labelValues(AxisBase axis) {
        List<Float> values = new ArrayList<>();
        float min = axis.mAxisMinimum, max = axis.mAxisMaximum;
        int count = axis.getLabelCount();
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range) || Double.isNaN(range)) return values;
        if (axis.isForceLabelsEnabled()) {
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) values.add(min + step * i);
            return values;
        }
        // Round range/count to one significant digit; a leading digit above 5 becomes the next power of ten.
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = Math.round(raw / magnitude);
        if (digit > 5) digit = 10;
        if (digit < 1) digit = 1;
        double interval = digit * magnitude;
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-6; v += interval) {
            values.add((float) (Math.abs(v) < interval * 1e-6 ? 0.0 : v));
        }
        return values;
    }

    private String label(AxisBase axis, float value) {
        ValueFormatter f = axis.getValueFormatter();
        if (f != null) return f.getAxisLabel(value, axis);
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.format(Locale.US, "%.2f", value).replaceAll("0+$", "");
    }

    private float maxLabelWidth(YAxis axis) {
        mLabelPaint.setTextSize(axis.getTextSize());
        float w = 0f;
        for (float v : labelValues(axis)) w = Math.max(w, mLabelPaint.measureText(label(axis, v)));
        return w;
    }

    private float xPx(float x) {
        float range = getXChartMax() - getXChartMin();
        return mViewPortHandler.contentLeft() + (x - getXChartMin()) / range * mViewPortHandler.contentWidth();
    }

    private float yPx(YAxis axis, float y) {
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return mViewPortHandler.contentBottom() - (y - axis.mAxisMinimum) / range * mViewPortHandler.contentHeight();
    }

    private void drawGrid(Canvas c, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(axis.getGridColor());
        mLinePaint.setStrokeWidth(axis.getGridLineWidth());
        for (float v : labelValues(axis)) {
            float y = yPx(axis, v);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
        }
    }

    private void drawXGrid(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(mXAxis.getGridColor());
        mLinePaint.setStrokeWidth(mXAxis.getGridLineWidth());
        for (float v : labelValues(mXAxis)) {
            float x = xPx(v);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
    }

    private void drawAxisLines(Canvas c) {
        mLinePaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled() && mXAxis.getAxisLineWidth() > 0f) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            mLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
        }
        for (int i = 0; i < 2; i++) {
            YAxis axis = i == 0 ? mAxisLeft : mAxisRight;
            if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled() || axis.getAxisLineWidth() <= 0f) continue;
            mLinePaint.setColor(axis.getAxisLineColor());
            mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
            float x = i == 0 ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
    }

    private void drawXLabels(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mXAxis.mLabelHeight
                : mViewPortHandler.contentTop() - mXAxis.getYOffset();
        for (float v : labelValues(mXAxis)) {
            c.drawText(label(mXAxis, v), xPx(v), y, mLabelPaint);
        }
    }

    private void drawYLabels(Canvas c, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        mLabelPaint.getTextBounds("A", 0, 1, mTextBounds);
        float x = left ? mViewPortHandler.contentLeft() - axis.getXOffset()
                : mViewPortHandler.contentRight() + axis.getXOffset();
        for (float v : labelValues(axis)) {
            c.drawText(label(axis, v), x, yPx(axis, v) + mTextBounds.height() / 2f, mLabelPaint);
        }
    }

    private void drawLimitLines(Canvas c, YAxis axis) {
        for (LimitLine l : axis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = yPx(axis, l.getLimit());
            if (y < mViewPortHandler.contentTop() || y > mViewPortHandler.contentBottom()) continue;
            mLinePaint.setColor(l.getLineColor());
            mLinePaint.setStrokeWidth(l.getLineWidth());
            mLinePaint.setPathEffect(l.getDashPathEffect());
            mLinePaint.setStyle(Paint.Style.STROKE);
            android.graphics.Path path = new android.graphics.Path();
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(path, mLinePaint);
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setPathEffect(null);

            String text = l.getLabel();
            if (text == null || text.isEmpty()) continue;
            mLabelPaint.setTextSize(l.getTextSize());
            mLabelPaint.setColor(l.getTextColor());
            mLabelPaint.getTextBounds(text, 0, text.length(), mTextBounds);
            LimitLine.LimitLabelPosition pos = l.getLabelPosition();
            boolean right = pos == LimitLine.LimitLabelPosition.RIGHT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean topSide = pos == LimitLine.LimitLabelPosition.RIGHT_TOP || pos == LimitLine.LimitLabelPosition.LEFT_TOP;
            mLabelPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float tx = right ? mViewPortHandler.contentRight() - l.getXOffset() : mViewPortHandler.contentLeft() + l.getXOffset();
            float ty = topSide ? y - l.getYOffset() - l.getLineWidth() / 2f
                    : y + l.getYOffset() + l.getLineWidth() / 2f + mTextBounds.height();
            c.drawText(text, tx, ty, mLabelPaint);
        }
    }

    private void drawDescription(Canvas c) {
        if (mDescription == null || !mDescription.isEnabled()) return;
        String text = mDescription.getText();
        if (text == null || text.isEmpty()) return;
        mLabelPaint.setTextSize(mDescription.getTextSize());
        mLabelPaint.setColor(mDescription.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(text, getWidth() - getPaddingRight() - mDescription.getXOffset(),
                getHeight() - getPaddingBottom() - mDescription.getYOffset(), mLabelPaint);
    }

    // ---- touch: a tap highlights the nearest bar, a tap on the highlighted bar clears it ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float px, float py) {
        if (mData == null || mData.getEntryCount() == 0
                || !mViewPortHandler.getContentRect().contains(px, py)) return;
        float x = getXChartMin() + (px - mViewPortHandler.contentLeft())
                / mViewPortHandler.contentWidth() * (getXChartMax() - getXChartMin());
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(x);
            if (e != null && Math.abs(e.getX() - x) < bestDistance) {
                bestDistance = Math.abs(e.getX() - x);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        if (best == null || best.equalTo(mHighlight)) highlightValue(null);
        else highlightValue(best);
    }
}
