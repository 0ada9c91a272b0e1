// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** A vertical axis. Without a fixed end, 10% of the data range is added as space at that end. */
public class YAxis extends AxisBase {

    private static final float SPACE_PERCENT = 10f;

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            dataMax += 1f;
            dataMin -= 1f;
            range = 2f;
        }
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - range / 100f * SPACE_PERCENT;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + range / 100f * SPACE_PERCENT;
        super.calculate(min, max);
    }
}
