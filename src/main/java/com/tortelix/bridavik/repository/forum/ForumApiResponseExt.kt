/*
 * Checks Retrofit responses that wrap ApiResponse. A failed HTTP status throws HttpException, and
 * a null body or a business code outside 200..299 throws IllegalStateException. The top-level
 * forwarders need JvmName because each extension compiles to the same static signature.
 */
package com.tortelix.bridavik.repository.forum

import com.tortelix.bridavik.data.models.ApiResponse
import retrofit2.HttpException
import retrofit2.Response

fun <T> Response<ApiResponse<T>>.requireForumSuccess() {
    if (!isSuccessful) throw HttpException(this)
    val api = body() ?: error("响应体为空")
    // An HTTP 200 that carries business code 404 still throws here.
    if (api.code !in 200..299) {
        error("业务错误: ${api.code} ${api.message}")
    }
}

fun <T> Response<ApiResponse<T>>.unwrapForumData(): T {
    if (!isSuccessful) throw HttpException(this)
    val api = body() ?: error("响应体为空")
    if (api.code !in 200..299) {
        error("业务错误: ${api.code} ${api.message}")
    }
    // The unwrap call also rejects a successful response whose data is null.
    return api.data ?: error("响应数据为空")
}

@JvmName("requireForumSuccessOf")
fun <T> requireForumSuccess(response: Response<ApiResponse<T>>) = response.requireForumSuccess()

@JvmName("unwrapForumDataOf")
fun <T> unwrapForumData(response: Response<ApiResponse<T>>): T = response.unwrapForumData()
