package com.ellerix.talvivex.net.error

import okhttp3.Request
import okhttp3.Response

interface ErrorResponseInterface {
    fun buildErrorResp(request: Request, errorCode: Int): Response
    fun reBuildErrorResp(response: Response, errorCode: Int): Response
    fun buildErrorJson(code: Int, msg: String): String
}
