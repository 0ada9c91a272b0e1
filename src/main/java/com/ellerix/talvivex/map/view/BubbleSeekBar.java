package com.ellerix.talvivex.map.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ellerix.talvivex.map.R;

/**
 * A slider from min to max in whole steps, with the value and its suffix in a bubble above the
 * thumb. Set the range with getConfigBuilder()...build().
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** The slider's settings; build() applies them. */
    public class ConfigBuilder {
        private float min = BubbleSeekBar.this.min;
        private float max = BubbleSeekBar.this.max;
        private float progress = BubbleSeekBar.this.progress;
        private String suffix = BubbleSeekBar.this.suffix;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder suffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public void build() {
            BubbleSeekBar.this.min = min;
            BubbleSeekBar.this.max = Math.max(min, max);
            BubbleSeekBar.this.suffix = suffix;
            setProgress(progress);
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final float thumbRadius = 10 * density;
    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private String suffix = "";
    private OnProgressChangedListener onProgressChangedListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.onProgressChangedListener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        change(progress, false);
        if (onProgressChangedListener != null) {
            onProgressChangedListener.getProgressOnFinally(this, Math.round(this.progress), this.progress, false);
        }
    }

    /** Rounds to a whole step within min..max and tells the listener. */
    private void change(float value, boolean fromUser) {
        progress = Math.round(Math.max(min, Math.min(max, value)));
        invalidate();
        if (onProgressChangedListener != null) {
            onProgressChangedListener.onProgressChanged(this, Math.round(progress), progress, fromUser);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float width = trackRight() - trackLeft();
        float value = width <= 0 ? min : min + (event.getX() - trackLeft()) / width * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                change(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                change(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                change(value, true);
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnActionUp(this, Math.round(progress), progress);
                    onProgressChangedListener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
        float x = max > min ? trackLeft() + (progress - min) / (max - min) * (trackRight() - trackLeft()) : trackLeft();
        int accent = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        paint.setStrokeWidth(4 * density);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.grid_line));
        canvas.drawLine(trackLeft(), y, trackRight(), y, paint);
        paint.setColor(accent);
        canvas.drawLine(trackLeft(), y, x, y, paint);
        canvas.drawCircle(x, y, thumbRadius, paint);
        String text = Math.round(progress) + " " + suffix;
        float half = paint.measureText(text) / 2 + 8 * density;
        RectF bubble = new RectF(x - half, getPaddingTop(), x + half, y - thumbRadius - 4 * density);
        canvas.drawRoundRect(bubble, 6 * density, 6 * density, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        canvas.drawText(text, x, bubble.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
