/*
 * Router provider contract with one call that checks token upload status.
 */
package com.ellerix.talvivex.data.router

import com.alibaba.android.arouter.facade.template.IProvider

interface FireBaseCheckService :IProvider {

    fun checkTokenUploadStatus()
}
