package com.ellerix.talvivex.base

import com.contrarywind.adapter.WheelAdapter

/** The items of a wheel, taken from a list. */
class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): T? = items.getOrNull(index)

    override fun indexOf(o: T): Int = items.indexOf(o)
}
