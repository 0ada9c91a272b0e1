package com.ellerix.talvivex.main.view.renderer

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each bar with rounded top corners (radius half the bar's width); a bar lower than its
 * radius is drawn as a plain rectangle.
 */
class RoundBarChatRenderer(chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: BarDataSet, index: Int) {
        val barWidth = mChart.barData.barWidth
        mRenderPaint.color = dataSet.color
        c.save()
        c.clipRect(mViewPortHandler.contentRect)
        for (e in dataSet.entries) {
            computeBarRect(e.x, e.y * mAnimator.phaseY, barWidth, mBarRect)
            drawRoundBar(c, mRenderPaint)
        }
        c.restore()
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val data = mChart.barData ?: return
        c.save()
        c.clipRect(mViewPortHandler.contentRect)
        for (h in indices) {
            val set = data.getDataSetByIndex(h.dataSetIndex) ?: continue
            val e = data.getEntryForHighlight(h) ?: continue
            if (!set.isHighlightEnabled) continue
            computeBarRect(e.x, e.y * mAnimator.phaseY, data.barWidth, mBarRect)
            mHighlightPaint.color = set.highLightColor
            drawRoundBar(c, mHighlightPaint)
            h.setDraw(mBarRect.centerX(), mBarRect.top)
        }
        c.restore()
    }

    private fun drawRoundBar(c: Canvas, paint: android.graphics.Paint) {
        val radius = mBarRect.width() / 2f
        if (mBarRect.height() <= radius) {
            c.drawRect(mBarRect, paint)
            return
        }
        // A rounded rectangle, its lower corners covered by a plain rectangle.
        c.drawRoundRect(mBarRect, radius, radius, paint)
        c.drawRect(mBarRect.left, mBarRect.bottom - radius, mBarRect.right, mBarRect.bottom, paint)
    }
}
