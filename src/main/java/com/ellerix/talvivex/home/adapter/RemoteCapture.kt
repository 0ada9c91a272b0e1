/*
 * Holds one row of a screenshot list, either a date title or an image, with date and time text
 * derived from timeMillis when not passed; a null date becomes an empty string while time stays
 * nullable.
 */
package com.ellerix.talvivex.home.adapter

import com.ellerix.talvivex.home.Utils

data class RemoteCapture(
    val isTitle: Boolean,
    val timeMillis: Long,
    val date: String = Utils.getScreenshotDate(timeMillis) ?: "",
    val time: String? = Utils.getScreenshotTime(timeMillis),
    val url: String,
    val id: String,
    var isSelected: Boolean = false
) {
    companion object {
        fun createTitle(timeMillis: Long): RemoteCapture {
            return RemoteCapture(isTitle = true, timeMillis = timeMillis, url = "", id = "")
        }

        fun createImage(timeMillis: Long, url: String, id: String): RemoteCapture {
            return RemoteCapture(isTitle = false, timeMillis = timeMillis, url = url, id = id)
        }
    }
}
