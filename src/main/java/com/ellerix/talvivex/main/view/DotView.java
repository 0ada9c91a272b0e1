/*
 * A horizontal page indicator. attachViewPager adds one small TextView dot per adapter page after
 * the children inflated into this view, then listens for page changes and keeps one dot enabled,
 * the enabled dot marking the current page. mNum holds the last selected page, so that page's dot
 * can be switched off when another page is chosen.
 */
package com.ellerix.talvivex.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ellerix.talvivex.main.R;

public class DotView extends LinearLayout {

    Context  context;
    int      position;
    /**
     * Index of the page whose dot is enabled; it starts at 0, matching the first dot that addDots
     * enables.
     */
    int mNum ;
    private LinearLayout container;    //定位点view

    public DotView( Context context) {
        super(context);
        this.context=context;
    }

    public DotView( Context context,  AttributeSet attrs)
    {
        super(context, attrs);
        this.context=context;

        // Inflating with this as the root attaches the layout's views as children of this view, so
        // container is this view itself and the dots are appended after those children.
        container = (LinearLayout) View.inflate(context, R.layout.view_dot, this);
    }

    //动态添加圆点定位view
    private void addDots(int num) {

        for (int i = 0; i < num; i++) {
            TextView tv = new TextView(context);
            tv.setBackgroundResource(R.drawable.guide_dot_view);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv.setTextSize(9);
            tv.setGravity(Gravity.CENTER);
            tv.setEnabled(false);
            // Each dot is a dp_6 square, and every dot after the first gets a dp_10 left margin as
            // spacing.
            LayoutParams lp = new LayoutParams(
                    (int)context.getResources().getDimension(R.dimen.dp_6),
                    (int)context.getResources().getDimension(R.dimen.dp_6));
            if (i != 0) {
                lp.leftMargin = (int)context.getResources().getDimension(R.dimen.dp_10);
            }
            container.addView(tv, lp);
        }
        /*默认选中第一个*/
        container.getChildAt(1).setEnabled(true);

    }


    public void attachViewPager(ViewPager viewPager)
    {   /*按ViewPager页面数添加View*/
        addDots(viewPager.getAdapter().getCount());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int y) {
                /*将上次选择的圆点定位view置为false*/
                /*将当前的圆点定位置为选中状态*/
                TextView mImg;
                TextView mImg1;
                // The dot for page p sits at child index p+1, the same offset addDots uses for the
                // first page. The old dot is cleared before the new one is set, so when y equals
                // mNum that dot still ends up enabled.
                mImg = (TextView)container.getChildAt(mNum+1);
                mImg1 = (TextView)container.getChildAt(y+1);
                mImg.setEnabled(false);
                mImg1.setEnabled(true);

                mNum = y;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {// 当ViewPager的某一页被滑动时回调，可用于处理Page滑动时的交互，position表示当前第几页被滑动了，positionOffset表示页面偏移百分比，positionOffsetPixels表示偏移的像素
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {// 当ViewPager的滑动状态改变时被回调，state的变化有闲置、开始滑动、滑动结束，state值为0/1/2，只有在有用户接触后才会触发

            }
        });

    }


}
