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
        // Child 0 is the refresh spinner, so the content view is child 1.
        val firstChild: View? = getChildAt(1)
        // For a list, it can scroll up when it is past its first row or that row's top sits above
        // the top padding. An empty list returns false, so the pull to refresh is allowed.
        return if (firstChild is AbsListView) {
            firstChild.childCount > 0 && (firstChild.firstVisiblePosition > 0 || firstChild.getChildAt(0).top < firstChild.paddingTop)
        } else {
            // Otherwise ask the content view whether it can scroll up.
            firstChild?.canScrollVertically(-1) ?: false
        }
    }
}
