package com.ellerix.talvivex.net.config

import android.content.Context
import com.ellerix.talvivex.net.error.DefaultErrorResponse
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Turns failures into HTTP 200 envelopes the callers read: timeout 15, no network 17, unknown
 * host 12, other I/O errors 10, an HTTP error status its own code, an empty body 16.
 */
class ResponseInterceptor(context: Context) : Interceptor {
    private val errorResponse = DefaultErrorResponse(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: InterruptedIOException) {
            return errorResponse.buildErrorResp(request, 15)
        } catch (e: UnknownHostException) {
            return errorResponse.buildErrorResp(request, 12)
        } catch (e: ConnectException) {
            return errorResponse.buildErrorResp(request, 17)
        } catch (e: IOException) {
            return errorResponse.buildErrorResp(request, 10)
        }
        if (!response.isSuccessful) {
            response.close()
            return errorResponse.reBuildErrorResp(response, response.code)
        }
        if (response.body == null || response.body!!.contentLength() == 0L) {
            return errorResponse.reBuildErrorResp(response, 16)
        }
        return response
    }
}
