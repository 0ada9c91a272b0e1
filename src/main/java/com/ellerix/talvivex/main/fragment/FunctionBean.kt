/*
 * Pairs an icon resource id with a title, with data-class equality and copy.
 */
package com.ellerix.talvivex.main.fragment

internal data class FunctionBean(val iconRes: Int, val title: String)
