/*
 * Lets Retrofit service methods return LiveData<ApiResponse<T>> by unwrapping both type levels and
 * handing the inner body type to LiveDataCallAdapter; for example, LiveData<ApiResponse<User>>
 * yields body type User.
 */
package com.zentaro.child.api

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * 转化器工厂
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        //最外层的泛型是否等于liveData
        val rawType = getRawType(returnType)
        // Returning null tells Retrofit this factory does not handle the method, so other
        // registered adapter factories are tried.
        if (rawType != LiveData::class.java) {
            return null
        }
        // 获取第一个泛型类型
        val observableType =
            getParameterUpperBound(0, returnType as ParameterizedType)
        //第一层泛型是否是 ApiRespone
        val rawObservableType = getRawType(observableType)
        // A LiveData of anything other than ApiResponse is rejected with an exception instead of
        // being passed on.
        if (rawObservableType != ApiResponse::class.java) {
            throw java.lang.IllegalArgumentException("type must be a resource")
        }
        //第二层泛型
        if (observableType !is ParameterizedType) {
            throw java.lang.IllegalArgumentException("resource must be parameterized")
        }
        //拿到泛型的上限
        val bodyType =
            getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}
