/*
 * Router provider contract that shows an update from a version and content text in a Context.
 */
package com.ellerix.talvivex.data.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface UpdateService:IProvider {

    fun showUpdate(context: Context, version: String, content: String)
}
