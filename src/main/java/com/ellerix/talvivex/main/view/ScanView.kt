/*
 * Animates a scanning light bitmap that sweeps down over a centered scan rectangle. At
 * construction, the mask color and a default light bitmap are loaded, then initInnerRect reads the
 * styled attributes and replaces that bitmap with the configured one. onLayout centers the
 * rectangle in the view and lifts its top edge when there is room. Each onDraw call moves the
 * light down by SCAN_VELOCITY, restarts it at the top once it reaches the bottom, fades it out
 * near the bottom and requests another frame, so the sweep runs for as long as the view is drawn.
 */
package com.ellerix.talvivex.main.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.ellerix.talvivex.main.R

class ScanView(context: Context, attrs: AttributeSet) : View(context, attrs) {
  private val ANIMATION_DELAY = 8L
  /**
   * Shared by every draw step; drawScanLight sets its alpha again on each frame.
   */
  private val paint = Paint()

  // 四个边角的厚度
  private var mBorderWidth = 0

  // 扫描框的宽度和高度
  private var mScanWidth = 0
  private var mScanHeight = 0
  private var mMaskColor = 0
  private var mBorderColor = 0
  private var mBorderLength = 0
  /**
   * Stretched to the full canvas width in drawScanLight; when it is null, onDraw draws nothing.
   */
  private var scanLight: Bitmap? = null

  // 扇形扫射线的起始位置
  private var scanLineTop = 0

  // 扫描速度
  private var SCAN_VELOCITY = 0

  // 扫描框边角位置
  private var mLeft = 0f
  private var mTop = 0f
  private var mRight = 0f
  private var mBottom = 0f
  override fun onLayout(
    changed: Boolean,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    super.onLayout(changed, left, top, right, bottom)
    val width = right - left
    val height = bottom - top
    // Integer division is used, so for width 1080 and mScanWidth 300 the result is mLeft 390 and
    // mRight 690.
    mLeft = (width / 2 - mScanWidth / 2).toFloat()
    mRight = (width / 2 + mScanWidth / 2).toFloat()
    mTop = (height / 2 - mScanHeight / 2).toFloat()
    // Only the top edge moves up and mBottom does not, so a shifted rectangle is 150px taller; for
    // height 1920 and mScanHeight 300, mTop goes from 810 to 660 while mBottom stays at 1110.
    if (mTop - 150 > 0) {
      //这里是往上移动150
      mTop -= 150f
    }
    mBottom = (height / 2 + mScanHeight / 2).toFloat()
  }

  override fun onDraw(canvas: Canvas) {
    if (scanLight != null) {
      drawScanLight(canvas, mLeft, mTop, mRight, mBottom)
    }
    // Invalidating from inside onDraw schedules the next frame right away, which keeps the light
    // moving without a timer.
    invalidate()
  }

  /**
   * 绘制模糊区域
   */
  private fun drawMask(
    canvas: Canvas,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
  ) {
    paint.color = mMaskColor
    canvas.drawRect(0f, 0f, canvas.width.toFloat(), top, paint)
    canvas.drawRect(0f, bottom, canvas.width.toFloat(), canvas.height.toFloat(), paint)
    canvas.drawRect(0f, top, left, bottom, paint)
    canvas.drawRect(right, top, canvas.width.toFloat(), bottom, paint)
  }

  /**
   * 绘制边框（四个小角）
   */
  private fun drawFrameBounds(
    canvas: Canvas,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
  ) {
    paint.color = mBorderColor
    paint.style = Paint.Style.FILL

    // 左上角
    canvas.drawRect(left, top, left + mBorderWidth, top + mBorderLength, paint)
    canvas.drawRect(left, top, left + mBorderLength, top + mBorderWidth, paint)
    // 右上角
    canvas.drawRect(right - mBorderWidth, top, right, top + mBorderLength, paint)
    canvas.drawRect(right - mBorderLength, top, right, top + mBorderWidth, paint)
    // 左下角
    canvas.drawRect(left, bottom - mBorderLength, left + mBorderWidth, bottom, paint)
    canvas.drawRect(left, bottom - mBorderWidth, left + mBorderLength, bottom, paint)
    // 右下角
    canvas.drawRect(right - mBorderWidth, bottom - mBorderLength, right, bottom, paint)
    canvas.drawRect(right - mBorderLength, bottom - mBorderWidth, right, bottom, paint)
  }

  private fun initInnerRect(context: Context, attrs: AttributeSet) {
    val a = context.obtainStyledAttributes(attrs, R.styleable.ScanView)
    // These defaults are raw pixels: a 300x300 frame, corner pieces 65 by 15, and a velocity of
    // 5px per frame.
    mScanWidth = a.getDimensionPixelSize(R.styleable.ScanView_scan_width, 300)
    mScanHeight = a.getDimensionPixelSize(R.styleable.ScanView_scan_height, 300)
    mBorderColor =
      a.getColor(R.styleable.ScanView_scan_border_color, 0x45DDDDDD)
    mBorderLength = a.getDimension(R.styleable.ScanView_scan_border_length, 65f)
      .toInt()
    mBorderWidth = a.getDimension(R.styleable.ScanView_scan_border_width, 15f)
      .toInt()
    scanLight = BitmapFactory.decodeResource(
      a.resources,
      a.getResourceId(
        R.styleable.ScanView_scan_line,
        R.drawable.camera_img_scanning
      )
    )
    SCAN_VELOCITY = a.getInt(R.styleable.ScanView_scan_velocity, 5)
    // The TypedArray must be recycled after the last read.
    a.recycle()
  }

  /**
   * 绘制移动扫描线
   */
  private fun drawScanLight(
    canvas: Canvas,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
  ) {
    val canvasWidth = canvas.width
    // Scales the bitmap height so it keeps its aspect ratio at the canvas width; a 720x60 bitmap
    // on a 1080-wide canvas gives a height of 90.
    val targetHeight = canvasWidth * scanLight!!.height
    val height = targetHeight / scanLight!!.width
    // A value of 0 means the sweep has not started yet, so the first frame begins at the frame's
    // top.
    if (scanLineTop == 0) {
      scanLineTop = top.toInt()
    }
    // The sweep restarts once the light's lower edge would pass bottom; with bottom 1110 and
    // height 90, that happens at 1020.
    if (scanLineTop >= bottom - height) {
      scanLineTop = top.toInt()
    } else {
      scanLineTop += SCAN_VELOCITY
    }
    // The light spans the whole canvas width, not only the space between left and right.
    val scanRect = Rect(0, scanLineTop, canvas.width, scanLineTop + height)
    paint.alpha = getAlpha(bottom, scanLineTop, height)
    canvas.drawBitmap(scanLight!!, null, scanRect, paint)
  }

  /**
   * 获取alpha值
   */
  private fun getAlpha(
    bottom: Float,
    positionY: Int,
    scanLineHeight: Int
  ): Int {
    // The light stays fully opaque until it is within two light-heights of bottom, then fades
    // linearly to 0. With bottom 1110 and height 90, y 930 gives 255, y 975 gives 127, and y 1020
    // or more gives 0.
    if (positionY <= bottom - 2 * scanLineHeight) {
      return 0XFF
    } else {
      val alpha = (0XFF * (bottom - scanLineHeight - positionY) / scanLineHeight.toFloat()).toInt()
      return if (alpha < 0) 0 else alpha
    }
  }

  /**
   * This runs after the property initializers, so initInnerRect can overwrite the bitmap decoded
   * here.
   */
  init {
    mMaskColor = resources.getColor(R.color.view_scan_mask)
    scanLight =
      BitmapFactory.decodeResource(resources, R.drawable.camera_img_scanning)
    initInnerRect(context, attrs)
  }
}
