/*
 * An image view that lays itself out square by measuring against its width constraint for both
 * dimensions.
 */
package com.ellerix.talvivex.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An {@link AppCompatImageView} that measures itself square from the width.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too, so an exact width of 120px also yields
        // an exact 120px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
