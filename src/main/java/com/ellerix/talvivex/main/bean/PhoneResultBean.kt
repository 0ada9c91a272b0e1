/*
 * Phone entry; id defaults to 0 and name to null, while number has none.
 */
package com.ellerix.talvivex.main.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneResultBean(
    val id: Int? = 0,
    val name: String? = null,
    val number: String?
)
