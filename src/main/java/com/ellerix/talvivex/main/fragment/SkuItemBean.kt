/*
 * Describes one purchasable SKU with its display prices and discount text. gSkuId passes g_sku_id
 * through unchanged except in two build types, where three fixed ids are swapped for others.
 * icart_sku_id defaults to g_sku_id.
 */
package com.ellerix.talvivex.main.fragment

import com.ellerix.talvivex.main.BuildConfig

data class SkuItemBean(
    val sku_name: String,
    var price: String,
    var read_price: String,
    val off: String,
    val is_best: Boolean = false,
    val g_sku_id: String,
    val icart_sku_id: String = g_sku_id
) {

    val gSkuId: String
        get() {
            // The build type is upper-cased before comparing, so any casing of "debug" or
            // "devrelease" takes the remapping branch. Ids outside the three listed ones are
            // returned as they are in every build.
            return if(BuildConfig.BUILD_TYPE.uppercase() != "DEBUG" && BuildConfig.BUILD_TYPE.uppercase() != "DEVRELEASE"){
                g_sku_id
            }else {
                when (g_sku_id) {
                    "6006626" -> "6007911"
                    "6006627" -> "6007912"
                    "6006628" -> "6007913"
                    else -> g_sku_id
                }
            }
        }
}
