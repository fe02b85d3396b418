/*
 * Runs a Retrofit call and returns its body; a non-success status throws HttpException, and a null
 * body throws IllegalStateException.
 */
package com.tortelix.bridavik.repository

import retrofit2.HttpException
import retrofit2.Response

internal suspend fun <T> directCall(call: suspend () -> Response<T>): T {
    val response = call()
    if (response.isSuccessful) return response.body() ?: error("反馈响应为空")
    throw HttpException(response)
}
