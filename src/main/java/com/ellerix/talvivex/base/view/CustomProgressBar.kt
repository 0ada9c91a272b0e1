/*
 * Draws a grey rounded track, a blue rounded fill whose right edge sits at progress / max of the
 * track, and a bubble holding the percentage below that edge. onDraw paints the track first, then
 * drawProgress computes the fill end and passes it to drawText, which places the bubble and label
 * around it. setProgress stores the value and redraws, while setMax only stores, so a new max
 * appears on the next redraw.
 */
package com.ellerix.talvivex.base.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class CustomProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var progress = 0

    private var max = 100

    private var radius = dp(20) //圆角弧度

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#42C7F2")
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
        textSize = sp(16)
    }

    private val bgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#E7E7E7")
    }

    /**
     * This is the widest label the bubble must hold; half of it becomes the side padding, so a
     * bubble centred on either track end stays inside the view.
     */
    private val fWidth =
        textPaint.measureText("100%") + dp(4) // text 占用的水平距离，包括左右放置一个dp(2)的padding

    private val paddingVertical = dp(8)

    private val paddingHorizontal = fWidth / 2

    /**
     * The rectangle is built on first access during drawing, so it keeps the measuredWidth seen at
     * that first draw; the track is dp(16) tall.
     */
    private val bgRectF: RectF by lazy {
        RectF(
            paddingHorizontal,
            paddingVertical,
            measuredWidth - paddingHorizontal,
            paddingVertical + dp(16)
        )
    }

    private val textBGPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val bubblePath = Path()


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackGround(canvas)
        drawProgress(canvas)
    }

    private fun drawBackGround(canvas: Canvas) {
        canvas.drawRoundRect(bgRectF, radius, radius, bgPaint)
    }

    /**
     * The fill never ends left of paddingHorizontal + dp(16), so progress 0 still draws a rounded
     * stub as wide as the track is tall; progress above max is not clamped and pushes the fill and
     * bubble past the track end.
     */
    private fun drawProgress(canvas: Canvas) {
        // Example: measuredWidth 400, paddingHorizontal 20, progress 50 of 100 gives end = 20 +
        // 360 * 50 / 100 = 200.
        val end = (paddingHorizontal + (measuredWidth - paddingHorizontal * 2) * progress / max)
            .coerceAtLeast(paddingHorizontal + dp(16))

        val progressRect = RectF(
            paddingHorizontal,
            paddingVertical,
            end,
            paddingVertical + dp(16)
        )
        canvas.drawRoundRect(progressRect, radius, radius, progressPaint)

        drawText(canvas,end)

    }

    private fun drawText(canvas: Canvas,end:Float) {
        //绘制进度提示的矩形背景
        val top = paddingVertical + dp(16)

        canvas.drawRoundRect(
            RectF(end - fWidth / 2,
                top + dp(8),
                end + fWidth / 2,
                top + textPaint.textSize + dp(20)
            ),
            dp(8), dp(8), progressPaint
        )
        // The pointer triangle has its tip on the track's bottom edge above end and its base
        // dp(10) lower, which overlaps the bubble top at dp(8) so the two shapes join.
        bubblePath.reset()
        bubblePath.moveTo(end - fWidth / 2 + dp(10), top + dp(10))
        bubblePath.lineTo(end, top)
        bubblePath.lineTo(end + fWidth / 2 - dp(10), top + dp(10))
        bubblePath.close()
        canvas.drawPath(bubblePath, progressPaint)

        // The percentage uses integer division and truncates: progress 2 of max 3 gives 200 / 3 =
        // 66, shown as "66%", and a max of 0 throws ArithmeticException here.
        val text = "${progress * 100 / max}%"
        val textWidth = textPaint.measureText(text)
        canvas.drawText(text, end - textWidth / 2, top + dp(14) + textPaint.textSize, textPaint)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun setMax(max: Int) {
        this.max = max
    }

    /**
     * Both helpers convert with the system display metrics rather than the view's own context
     * resources.
     */
    private fun dp(value: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        Resources.getSystem().displayMetrics
    )

    private fun sp(value: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        value.toFloat(),
        Resources.getSystem().displayMetrics
    )


}
