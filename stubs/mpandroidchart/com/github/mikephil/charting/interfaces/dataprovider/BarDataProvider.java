// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

/** What a bar renderer needs from its chart: the data and the value ranges shown. */
public interface BarDataProvider {
    BarData getBarData();
    float getXChartMin();
    float getXChartMax();
    float getYChartMin();
    float getYChartMax();
    boolean isDrawBarShadowEnabled();
    boolean isDrawValueAboveBarEnabled();
}
