/*
 * Decorates another adapter factory: any adapter it returns is wrapped so its calls report
 * responses to the listener, and a null result passes through so Retrofit keeps searching.
 */
package com.meltevel.android.httpclient.adapter

import com.meltevel.android.httpclient.able.ResponseListener

import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

class CallAdapterInterceptFactory(val origin: CallAdapter.Factory, val listener: ResponseListener) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        return origin.get(returnType, annotations, retrofit)?.intercept(listener)
    }

}
