/*
 * Detects the soft keyboard opening and closing by watching the window's visible height on every
 * global layout pass of the activity's decor view. The companion setListener is the only way to
 * attach a callback, because the setter is private. The created instance stays reachable through
 * the layout lambda that is registered on the view tree observer. The first layout pass only
 * records a baseline, and later passes compare the new visible height against it.
 */
package com.ellerix.talvivex.util

import android.app.Activity
import android.graphics.Rect
import android.view.View

class EPSoftKeyBoardListener(activity: Activity) {
    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    /**
     * Last accepted visible height in pixels; 0 means no baseline has been recorded yet.
     */
    private var rootViewVisibleHeight = 0

    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null
    private val rootView: View = activity.window.decorView

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            // 当前可视区域高度
            val visibleHeight: Int = rect.height()
            // 首次记录可视区域高度
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }

            if (rootViewVisibleHeight == visibleHeight) {
                return@addOnGlobalLayoutListener
            }

            // 视图可视区域变小，大概率是打开软键盘
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener!!.keyBoardShow(
                        rootViewVisibleHeight - visibleHeight
                    )
                }
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }

            // 视图显示高度变大，大概率是收起软键盘
            if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener!!
                        .keyBoardHide(visibleHeight - rootViewVisibleHeight)
                }
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }
        }
    }

    private fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    companion object {
        fun setListener(
            activity: Activity,
            onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener
        ) {
            EPSoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(
                onSoftKeyBoardChangeListener
            )
        }
    }
}
