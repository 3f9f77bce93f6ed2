/*
 * LiveDataCallAdapter feeds both create overloads: onFailure uses the Throwable one and onResponse
 * the Response one. Every request therefore ends as exactly one of the four subclasses below.
 */
package com.zentaro.child.api

import com.zentaro.bean.BaseResult
import retrofit2.Response

/**
 * Result of one Retrofit call, as NetworkBoundResource and DBNetworkBoundResource consume it.
 */
sealed class ApiResponse<T> {
    companion object {
        /**
         * The call itself failed (no connection, timeout, unreadable body).
         */
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        /**
         * HTTP errors become ApiErrorResponse, a 204 or empty body ApiEmptyResponse, and a body
         * whose BaseResult code is not 0 ApiFailResponse.
         */
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // This is checked before the code test, so a 200 with no body counts as empty,
                // never as a fail or a success.
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else if (body is BaseResult<*> && body.code != 0) {
                    ApiFailResponse(body)
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                // The raw error-body text wins; an empty one falls back to the HTTP reason phrase
                // from response.message().
                val msg = response.errorBody()?.string()
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.message()
                } else {
                    msg
                }
                ApiErrorResponse(errorMsg ?: "unknown error")
            }
        }
    }
}

/**
 * 请求成功但没有内容 (204 或空 body)
 */
class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

/**
 * 服务器返回了失败的 code，body 是 BaseResult
 */
data class ApiFailResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
