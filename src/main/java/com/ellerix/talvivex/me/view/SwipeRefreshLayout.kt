package com.ellerix.talvivex.me.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView

class SwipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    override fun canChildScrollUp(): Boolean {
        val firstChild = getChildAt(0)
        // For a list, it can scroll up when it is past its first row or that row's top sits above
        // the top padding. An empty list returns false, so the pull to refresh is allowed.
        return if (firstChild is AbsListView) {
            val absListView = firstChild
            absListView.childCount > 0 && (absListView.firstVisiblePosition > 0 || absListView.getChildAt(0).top < absListView.paddingTop)
        } else {
            // Otherwise ask this layout whether it can scroll up.
            canScrollVertically(-1)
        }
    }
}
