package com.ellerix.talvivex.net.error

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/** Builds the HTTP 200 answers that carry an error envelope in their JSON body. */
abstract class BaseResponseBuilder {
    fun buildResponse(request: Request, json: String): Response = Response.Builder()
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .code(200)
        .message("OK")
        .body(json.toResponseBody(JSON))
        .build()

    fun reBuildResponse(response: Response, json: String): Response = response.newBuilder()
        .code(200)
        .message("OK")
        .body(json.toResponseBody(JSON))
        .build()

    companion object {
        private val JSON = "application/json".toMediaType()
    }
}
