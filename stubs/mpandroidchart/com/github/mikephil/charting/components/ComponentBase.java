// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

/** Shared settings of chart parts: enabled flag, text size and colour, offsets (given in dp, kept in px). */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mXOffset = dp(5f);
    protected float mYOffset = dp(5f);
    protected float mTextSize = dp(10f);
    protected int mTextColor = Color.BLACK;

    static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public float getXOffset() { return mXOffset; }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float dp) { mYOffset = dp(dp); }

    /** Size in dp, kept between 6 and 24 dp. */
    public void setTextSize(float size) { mTextSize = dp(Math.max(6f, Math.min(24f, size))); }
    public float getTextSize() { return mTextSize; }

    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
}
