/*
 * Turns an integer error code into a synthetic response whose JSON body has code, an empty data
 * object and a msg looked up from string resources, either for a fresh request or by rebuilding an
 * existing response.
 */
package com.ellerix.talvivex.net.error

import android.content.Context
import com.ellerix.talvivex.net.R
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.net.HttpURLConnection

class DefaultErrorResponse(private val context: Context) : BaseResponseBuilder(),
    ErrorResponseInterface {

    /**
     * This is a getter, so the map and its localized strings are rebuilt from the context on every
     * access. Besides HTTP statuses, it covers the non-HTTP codes 10, 11, 12, 15, 16 and 17, and
     * codes 12 and 17 share one message.
     */
    val defaultErrorMap: Map<Int, String>
        get() = mapOf(
            HttpURLConnection.HTTP_NOT_MODIFIED to context.getString(R.string.NO_CACHE),
            HttpURLConnection.HTTP_UNAUTHORIZED to context.getString(R.string.UNAUTHORIZED),
            HttpURLConnection.HTTP_FORBIDDEN to context.getString(R.string.FORBIDDEN),
            HttpURLConnection.HTTP_NOT_FOUND to context.getString(R.string.NOT_FOUND),
            HttpURLConnection.HTTP_CLIENT_TIMEOUT to context.getString(R.string.REQUEST_TIMEOUT),
            HttpURLConnection.HTTP_INTERNAL_ERROR to context.getString(R.string.INTERNAL_SERVER_ERROR),
            HttpURLConnection.HTTP_UNAVAILABLE to context.getString(R.string.SERVICE_UNAVAILABLE),
            11 to context.getString(R.string.PARSE_ERROR),
            12 to context.getString(R.string.NETWORK_ERROR),
            15 to context.getString(R.string.TIMEOUT_ERROR),
            16 to context.getString(R.string.NULL_DATA),
            17 to context.getString(R.string.NETWORK_ERROR),
            10 to context.getString(R.string.UNKNOWN)
        )

    override fun buildErrorResp(request: Request, errorCode: Int): Response {
        // Codes absent from the map fall back to the UNKNOWN message, the same one that code 10
        // gets.
        val error = defaultErrorMap[errorCode] ?: context.getString(R.string.UNKNOWN)
        return buildResponse(request, buildErrorJson(errorCode, error))
    }

    override fun reBuildErrorResp(response: Response, errorCode: Int): Response {
        val error = defaultErrorMap[errorCode] ?: context.getString(R.string.UNKNOWN)
        return reBuildResponse(response, buildErrorJson(errorCode, error))
    }

    override fun buildErrorJson(code: Int, msg: String): String {
        // JSONObject.quote escapes msg and wraps it in quotes, so code 404 with msg Not found
        // gives {"code":404,"data":{},"msg":"Not found"}.
        return """{"code":$code,"data":{},"msg":${JSONObject.quote(msg)}}""".trimIndent()
    }
}
