package com.ellerix.talvivex.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The app's list adapter: one row layout, rows filled by the subclass's convert(helper, item).
 * convert is not redeclared here, so subclasses may take the item as nullable or non-null.
 */
abstract class BaseAdapter<T>(mLayoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(mLayoutResId)
