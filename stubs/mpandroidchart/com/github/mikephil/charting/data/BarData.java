// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.Arrays;
import java.util.List;

/** The data sets of a bar chart and the bar width, in x-axis units. */
public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public BarDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public float getBarWidth() { return barWidth; }
    public void setBarWidth(float width) { barWidth = width; }

    public int getEntryCount() {
        int n = 0;
        for (BarDataSet s : dataSets) n += s.getEntryCount();
        return n;
    }

    public float getXMin() { float v = Float.MAX_VALUE; for (BarDataSet s : dataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getXMin()); return v; }
    public float getXMax() { float v = -Float.MAX_VALUE; for (BarDataSet s : dataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getXMax()); return v; }
    public float getYMin() { float v = Float.MAX_VALUE; for (BarDataSet s : dataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getYMin()); return v; }
    public float getYMax() { float v = -Float.MAX_VALUE; for (BarDataSet s : dataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getYMax()); return v; }

    /** The entry at the highlight's x in its data set, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        BarDataSet set = getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (BarEntry e : set.getEntries()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }
}
