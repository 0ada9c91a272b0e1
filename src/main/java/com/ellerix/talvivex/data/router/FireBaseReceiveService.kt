/*
 * Router provider contract taking a message's data map, title and body, where implementations may
 * throw JSONException.
 */
package com.ellerix.talvivex.data.router

import com.alibaba.android.arouter.facade.template.IProvider
import org.json.JSONException

interface FireBaseReceiveService :IProvider {

    @Throws(JSONException::class)
    fun receiveMessage(data:Map<String, String>, title:String, body:String)
}
