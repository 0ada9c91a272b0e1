// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of bars with their colours. */
public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int highLightColor = Color.BLACK;
    private boolean highlightEnabled = true;
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.entries = yVals == null ? new ArrayList<BarEntry>() : yVals;
        this.label = label;
    }

    public List<BarEntry> getEntries() { return entries; }
    public int getEntryCount() { return entries.size(); }
    public BarEntry getEntryForIndex(int index) { return entries.get(index); }
    public String getLabel() { return label; }

    /** The entry whose x is closest to the given x, or null when there are no entries. */
    public BarEntry getEntryForXValue(float x) {
        BarEntry best = null;
        for (BarEntry e : entries) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    public float getXMin() { float v = Float.MAX_VALUE; for (BarEntry e : entries) v = Math.min(v, e.getX()); return v; }
    public float getXMax() { float v = -Float.MAX_VALUE; for (BarEntry e : entries) v = Math.max(v, e.getX()); return v; }
    public float getYMin() { float v = Float.MAX_VALUE; for (BarEntry e : entries) v = Math.min(v, e.getY()); return v; }
    public float getYMax() { float v = -Float.MAX_VALUE; for (BarEntry e : entries) v = Math.max(v, e.getY()); return v; }

    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }

    public void setHighLightColor(int color) { highLightColor = color; }
    public int getHighLightColor() { return highLightColor; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
}
