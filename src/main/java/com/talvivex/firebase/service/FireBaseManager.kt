/*
 * Keeps the server's copy of this device's Firebase push token up to date. checkTokenUploadStatus
 * asks Firebase for the current token and passes it to uploadToken, which runs it through
 * uploadIfTokenChanged. A token equal to the non-blank one stored in UserManager is only logged;
 * any other is posted with FbApi.setToken on an IO coroutine. The stored token is replaced only
 * after the server answers code 200, so a failed post keeps the old value and the next check tries
 * again.
 */
package com.talvivex.firebase.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.data.router.RoutePath
import com.google.firebase.messaging.FirebaseMessaging
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.FireBaseCheckService
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import com.talvivex.firebase.data.FbApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.Module_Firebase.MANAGER)
class FireBaseManager : FireBaseCheckService {

    override fun init(context: Context) {

    }

    /**
     * needUpload receives a callback that saves the token, and the uploader decides when to call
     * it, so the save can wait for a successful response.
     */
    private fun uploadIfTokenChanged(token: String, needUpload: (() -> Unit) -> Unit) {
        val fireBaseToken = UserManager.getInstance().fireBaseToken
        if (fireBaseToken.isNotBlank() && fireBaseToken == token) {
            MyLog.e("MyFirebaseService", "已注册相同token：$token")
        } else {
            needUpload {
                UserManager.getInstance().fireBaseToken = token
            }
        }
    }

    @Synchronized
    fun uploadToken(token: String) {
        uploadIfTokenChanged(token) { onSuccess ->
            MainScope().launch(Dispatchers.IO) {
                val response = Api.with(FbApi::class.java).setToken(token)
                if (response.code == 200) {
                    onSuccess.invoke()
                    MyLog.e("MyFirebaseService", "fibase推送注册成功：$token")
                } else {
                    MyLog.e("MyFirebaseService", "fibase推送注册失败：${response.msg}")
                }
            }
        }
    }

    override fun checkTokenUploadStatus() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            } else {
                task.result?.let {
                    uploadToken(it)
                }
            }
        }
    }

}
