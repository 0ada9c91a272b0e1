/*
 * Draws a row of page-indicator dots and keeps one of them enabled to mark the selected page of a
 * ViewPager. attachViewPager reads the adapter's page count and builds one TextView dot per page
 * through addDots. It then registers a page listener that moves the enabled state from the
 * previously selected page's dot to the new one. attachViewPager needs the container that the
 * two-argument constructor sets by inflating view_dot into this view.
 */
package com.ellerix.talvivex.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ellerix.talvivex.login.R;

public class DotView extends LinearLayout {
    /**
     * View.inflate with this as the root returns this view itself, so the dots are added as
     * siblings after the inflated layout.
     */
    private LinearLayout container;
    Context context;
    /**
     * mNum is the last selected page, which the listener reads to find the dot it must disable.
     */
    int mNum, position;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        container = (LinearLayout) View.inflate(context, R.layout.view_dot, this);
    }

    public DotView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each dot is a disabled TextView with the selector background, so the drawable's enabled
     * state marks the current page. Each dot is sized by the dp_10 and dp_4 dimensions, and every
     * dot after the first gets a dp_10 left margin to space the row.
     */
    private void addDots(int count) {
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(context);
            LayoutParams layoutParams;

            textView.setBackgroundResource(R.drawable.selector_dot_view);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setTextSize(9);
            textView.setGravity(Gravity.CENTER);
            textView.setEnabled(false);
            layoutParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_4));
            if (i != 0) {
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
            }
            container.addView(textView, layoutParams);
        }
        // child 0 is the inflated layout, the dots follow it
        container.getChildAt(1).setEnabled(true);
    }

    public void attachViewPager(ViewPager vp) {
        // The pager's adapter must be set before this call. The dot count is fixed here, so later
        // changes to the adapter add no dots.
        int count = vp.getAdapter().getCount();

        addDots(count);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The +1 skips the inflated layout at child 0. mNum starts at 0, which matches the
                // dot enabled in addDots.
                TextView child = (TextView) container.getChildAt(mNum + 1);
                TextView child1 = (TextView) container.getChildAt(position + 1);
                // Disabling the old dot before enabling the new one leaves exactly one dot lit,
                // even when position equals mNum: both variables then hold the same view, and it
                // ends enabled.
                child.setEnabled(false);
                child1.setEnabled(true);
                mNum = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
