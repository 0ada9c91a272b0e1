/*
 * Retrofit adapter factory that claims only methods returning Call<API<X>> and passes them to
 * ApiCallAdapter with the given APIScope, which turns failures into API values. Default supplies a
 * scope that maps an empty body and any other throwable to two distinct error codes, keeping the
 * throwable on the result.
 */
package com.meltevel.android.httpclient.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class APICallAdapterFactory(private val scope: APIScope) :
    CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for other return types.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        // For Call<API<User>> this yields API<User>, which becomes the adapter's response type.
        val callReturnType = getParameterUpperBound(0, returnType)
        if (getRawType(callReturnType) != API::class.java || callReturnType !is ParameterizedType) {
            return null
        }
        return ApiCallAdapter(callReturnType, scope)
    }

    companion object {
        internal val Default =
            create(object : APIScope {
                override fun Throwable.toAPI(): API<*> {
                    return if (this is BodyEmptyException) API<Nothing>(
                        code = CODE_BODY_EMPTY,
                        data = null
                    ).also {
                        it.originThrowable = this@toAPI
                    }
                    else API<Nothing>(code = CODE_EXCEPTION_EMPTY, data = null).also {
                        it.originThrowable = this@toAPI
                    }
                }
            })

        fun create(scope: APIScope) = APICallAdapterFactory(scope)
    }
}
