/*
 * Holds one entry with a type code, a name and placeholder text.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindCauseBean(
        val type: Int,
        val name: String,
        val placeholder: String
)
