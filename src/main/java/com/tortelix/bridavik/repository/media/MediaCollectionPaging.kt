/*
 * Pages through a media collection endpoint and unwraps each Retrofit response into its payload.
 * fetchAllCollectionFiles calls fetchPage with page 1, 2, 3 and so on. It passes each response
 * through requireCollectionPayload and stops once hasNextPage is false. Any failure throws out of
 * the loop, and the pages already collected are discarded. bearerAuthorization builds the header
 * value from the stored token.
 */
package com.tortelix.bridavik.repository.media

import android.util.Log
import com.tortelix.bridavik.data.models.ApiResponse
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import retrofit2.HttpException
import retrofit2.Response

internal suspend fun bearerAuthorization(
    encryptedPreferences: EncryptedUserPreferences
): String {
    val token = encryptedPreferences.getAuthToken()

    // An empty token throws rather than sending a bare "Bearer " header.
    if (token.isEmpty()) {
        throw IllegalStateException("用户未登录")
    }

    return "Bearer $token"
}

internal suspend fun <R : Comparable<R>, TItem, TPayload> fetchAllCollectionFiles(
    tag: String,
    dataOf: (TPayload) -> List<TItem>,
    hasNextPage: (TPayload) -> Boolean,
    createdAtOf: (TItem) -> R?,
    fetchPage: suspend (page: Int) -> Response<ApiResponse<TPayload>>
): List<TItem> {
    val allFiles = mutableListOf<TItem>()

    var page = 1

    // Keep requesting pages until the payload reports there is no next page
    while (true) {
        val payload = fetchPage(page).requireCollectionPayload(tag)

        allFiles += dataOf(payload)

        if (!hasNextPage(payload)) break

        page += 1
    }

    // Sorting runs once, after every page has been collected, and items whose timestamp is null
    // sort first.
    return allFiles.sortedBy(createdAtOf)
}

internal fun <T> Response<ApiResponse<T>>.requireCollectionPayload(
    tag: String
): T {
    if (!raw().isSuccessful) {
        Log.e(tag, "API请求失败: ${raw().code} ${raw().message}")

        throw HttpException(this)
    }

    val body = body()

    if (body == null) {
        Log.e(tag, "响应体为空")
        throw Exception("响应体为空")
    }

    if (body.code != 200) {
        Log.e(tag, "API返回业务错误: ${body.code} ${body.message}")
        throw Exception("业务错误: ${body.code} ${body.message}")
    }

    return body.data ?: run {
        Log.e(tag, "响应数据为空")
        throw Exception("响应数据为空")
    }
}

/**
 * The JVM name is needed because the extension above compiles to the same static signature, with
 * the receiver as the first parameter.
 */
@JvmName("requireCollectionPayloadOf")
internal fun <T> requireCollectionPayload(response: Response<ApiResponse<T>>, tag: String): T =
    response.requireCollectionPayload(tag)
