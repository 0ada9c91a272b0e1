// Stand-in for the maker's install-tracking SDK (not served): only getChannelInfo, which the app calls.
package com.ellerix.track

import android.content.Context
import android.net.Uri
import org.json.JSONObject

/**
 * The install channel: the referrer's query parameters (utm_source, ...) as JSON, read from the
 * "ellerix_track" preferences where an install referrer is kept; empty when none was recorded.
 */
object ElleRixTrack {
    fun getChannelInfo(context: Context): JSONObject {
        val referrer = context.getSharedPreferences("ellerix_track", Context.MODE_PRIVATE)
            .getString("referrer", null) ?: return JSONObject()
        val uri = Uri.parse("?$referrer")
        return JSONObject().apply {
            uri.queryParameterNames.forEach { put(it, uri.getQueryParameter(it)) }
        }
    }
}
