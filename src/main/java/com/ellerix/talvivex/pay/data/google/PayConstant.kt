/*
 * Plan ID regexes: IDs starting with p or x versus IDs starting with g, followed only by letters,
 * digits or underscores.
 */
package com.ellerix.talvivex.pay.data.google

object PayConstant {
    const val PURCHASE_PLAN_ID_REGEX = "^[px][a-zA-Z0-9_]*\$" // 正则表达式，用于验证购买计划ID的格式
    const val PURCHASE_VIRTUAL_PLAN_ID_REGEX = "^g[a-zA-Z0-9_]*\$" // 正则表达式，用于验证虚拟购买计划ID的格式
}
