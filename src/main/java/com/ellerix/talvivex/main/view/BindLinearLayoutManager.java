/*
 * A LinearLayoutManager for RecyclerView whose two requestChildRectangleOnScreen overloads both do
 * nothing and answer false, so a child asking to have part of itself shown, as on focus, never
 * makes the list scroll.
 */
package com.ellerix.talvivex.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**阻止子View请求显示区域时RecyclerView自动滚动
 */
public class BindLinearLayoutManager extends LinearLayoutManager {

    public BindLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public BindLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BindLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returning false tells the caller that no scroll was done, so the list offset stays as it is.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        return false;
    }

    /**
     * The overload with focusedChildVisible is blocked the same way, whatever that flag says.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }
}
