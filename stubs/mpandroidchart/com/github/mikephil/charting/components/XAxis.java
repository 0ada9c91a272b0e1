// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels go above or below the content area. */
public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    /** Height of the label text in px; the chart recomputes it on every layout. */
    public int mLabelHeight = 1;
    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) { position = pos; }
    public XAxisPosition getPosition() { return position; }
}
