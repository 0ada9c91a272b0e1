// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.utils;

/** A float point. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() { }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
