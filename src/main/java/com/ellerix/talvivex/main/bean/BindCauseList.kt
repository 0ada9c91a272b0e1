/*
 * Wraps the list of BindCauseBean entries held under the JSON key list.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindCauseList(
    val list: List<BindCauseBean>
)
