/*
 * Chooses which service methods get CommonCall wrapping. Only a return type of the form
 * Call<X<...>> qualifies, and X's raw class must equal analyzeType's raw class. Any other return
 * type gets null, so Retrofit tries its next factory. For example, with Result::class.java,
 * Call<Result<User>> matches, but Call<Result> and Call<User> do not.
 */
package com.meltevel.android.httpclient.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

// 过滤处理Call
class CommonCallAdapterFactory<T>(
    private val analyzeType: Type,// 期望类型
    private val scope: CallScope<T>
) : CallAdapter.Factory() {

    // 只处理Call<X<...>>且X的原始类型与analyzeType相同的返回类型，其余返回null交给其他工厂
    override fun get(
        returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // 返回类型必须是带泛型参数的Call
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // 取出Call里面的类型
        val apiType = getParameterUpperBound(0, returnType)
        // 该类型的原始类型应该等于analyzeType的原始类型，并且带泛型参数，否则返回null
        if (getRawType(apiType) != getRawType(analyzeType) || apiType !is ParameterizedType) return null
        // 用CommonCallAdapter分析
        return CommonCallAdapter(apiType, scope)
    }

    /**
     * T::class.java erases generic arguments, so the factory compares raw classes only.
     */
    companion object {
        // 用reified类型参数T的类作为期望类型创建工厂
        inline fun <reified T> create(scope: CallScope<T>) =
            CommonCallAdapterFactory(T::class.java, scope)
    }
}
