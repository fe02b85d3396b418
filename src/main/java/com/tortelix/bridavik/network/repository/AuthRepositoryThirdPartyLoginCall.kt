/*
 * Logs in with a third-party identity and returns the login data. It throws when the body is
 * missing, the body code is not 200, or data is null.
 */
package com.tortelix.bridavik.network.repository

import com.tortelix.bridavik.data.models.LoginData
import retrofit2.HttpException

/**
 * 使用三方身份登录。
 */
internal suspend fun AuthRepository.thirdPartyLoginCall(
    platform: String,
    uid: String,
    accessToken: String,
): LoginData {
    val response = usersApi.thirdPartyLogin(
        AuthRepository.ThirdPartyLoginRequest(
            platform,
            uid,
            accessToken,
        ),
    )
    if (response.raw().isSuccessful) {
        val body = response.body() ?: error("响应体为空")
        if (body.code == 200 && body.data != null) {
            return body.data
        }
        throw IllegalStateException(body.message)
    }
    // Client-error statuses raise IllegalStateException with the extracted server message; any
    // other failing status throws HttpException.
    if (response.raw().code in 400..499) {
        error(extractErrorMessage(response))
    }
    throw HttpException(response)
}
