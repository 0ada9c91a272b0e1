// Stand-in for contrarywind wheelview 4.1.x (not served here): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical picker: shows a few items around the selected one, which sits between two divider
 * lines. Dragging or flinging scrolls it; when it settles on an item the listener is told.
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemsVisible = 5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = false;
    private int gravity = Gravity.CENTER;
    private int textColorCenter = Color.rgb(42, 42, 42);
    private int textColorOut = Color.rgb(168, 168, 168);

    /** Scroll position in items: the item index at the centre, with a fraction while moving. */
    private float position = 0f;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private static final int IDLE = 0, FLING = 1, SETTLE = 2;
    private int state = IDLE;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        textPaint.setTextSize(16f * getResources().getDisplayMetrics().density);
        dividerPaint.setColor(Color.rgb(209, 209, 209));
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    // ---- settings ----

    /** Size in dp. */
    public void setTextSize(float size) {
        if (size > 0f) {
            textPaint.setTextSize(size * getResources().getDisplayMetrics().density);
            requestLayout();
            invalidate();
        }
    }

    /** Number of rows shown; an even number is raised to the next odd one so one row is centred. */
    public void setItemsVisibleCount(int visibleCount) {
        itemsVisible = Math.max(1, visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount);
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(getCurrentItem());
        requestLayout();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Moves to the item at once, without telling the listener. */
    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        state = IDLE;
        int count = count();
        position = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        int index = Math.round(position);
        return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
    }

    // ---- layout and drawing ----

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private String text(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0f;
        for (int i = 0; i < count(); i++) maxWidth = Math.max(maxWidth, textPaint.measureText(text(i)));
        int w = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        int count = count();
        if (count == 0) return;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor(position) - itemsVisible / 2 - 1;
        int last = (int) Math.ceil(position) + itemsVisible / 2 + 1;
        int absGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) index = ((i % count) + count) % count;
            else if (i < 0 || i >= count) continue;
            float offset = (i - position) * itemHeight;
            String s = text(index);
            float textWidth = textPaint.measureText(s);
            float x;
            if (absGravity == Gravity.LEFT) x = getPaddingLeft();
            else if (absGravity == Gravity.RIGHT) x = getWidth() - getPaddingRight() - textWidth;
            else x = (getWidth() - textWidth) / 2f;
            textPaint.setColor(Math.abs(offset) < itemHeight / 2f ? textColorCenter : textColorOut);
            canvas.drawText(s, x, centerY + offset + baselineShift, textPaint);
        }
        canvas.restore();
    }

    // ---- touch and scrolling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return super.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                state = IDLE;
                lastY = downY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                position -= (event.getY() - lastY) / itemHeight;
                lastY = event.getY();
                clampPosition();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewConfiguration vc = ViewConfiguration.get(getContext());
                velocityTracker.computeCurrentVelocity(1000, vc.getScaledMaximumFlingVelocity());
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - downY) < vc.getScaledTouchSlop()) {
                    // A tap on a row above or below the centre scrolls that row to the centre.
                    float centerY = getHeight() / 2f;
                    performClick();
                    settleTo(Math.round(position + (event.getY() - centerY) / itemHeight));
                } else if (Math.abs(vy) > vc.getScaledMinimumFlingVelocity()) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count() - 1) * itemHeight);
                    scroller.fling(0, (int) (position * itemHeight), 0, (int) -vy, 0, 0, min, max);
                    state = FLING;
                    postInvalidateOnAnimation();
                } else {
                    settleTo(Math.round(position));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void clampPosition() {
        if (!cyclic) position = Math.max(0f, Math.min(position, count() - 1));
    }

    /** Smoothly scrolls so that item index (unwrapped for cyclic wheels) is centred. */
    private void settleTo(int index) {
        if (!cyclic) index = Math.max(0, Math.min(index, count() - 1));
        float itemHeight = itemHeight();
        int from = Math.round(position * itemHeight);
        int to = Math.round(index * itemHeight);
        state = SETTLE;
        scroller.startScroll(0, from, 0, to - from, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (state == IDLE || count() == 0) return;
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY() / itemHeight();
            clampPosition();
            postInvalidateOnAnimation();
        }
        if (!scroller.isFinished()) return;
        if (state == FLING) {
            // The fling stopped, probably between two items: snap to the nearest one.
            settleTo(Math.round(position));
            return;
        }
        state = IDLE;
        final int index = getCurrentItem();
        position = index; // folds a cyclic wheel's position back into 0..count-1
        invalidate();
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onItemSelected(index);
                }
            });
        }
    }
}
