/*
 * Pairs an Int title with an Int icon and carries no JsonClass annotation.
 */
package com.ellerix.talvivex.pay.data.bean

data class PayFunctionBean(
    val title:Int,
    val icon:Int
)
