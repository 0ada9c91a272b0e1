// Stand-in for MPAndroidChart 3.1.0 (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart legend. Only its enabled flag is used by this app (the stand-in chart does not draw a legend). */
public class Legend extends ComponentBase {
}
