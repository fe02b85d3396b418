/*
 * Registers an account from a third-party identity plus profile fields and onboarding answers, and
 * returns the registration data.
 */
package com.tortelix.bridavik.network.repository

import com.tortelix.bridavik.data.models.OnboardingAnswer
import com.tortelix.bridavik.data.models.RegisterData
import retrofit2.HttpException

/**
 * 使用三方身份注册。
 */
internal suspend fun AuthRepository.thirdPartyRegisterCall(
    platform: String,
    uid: String,
    name: String,
    iconUrl: String,
    accessToken: String,
    channelCode: String,
    nickname: String,
    age: Int?,
    gender: String,
    queryAnnual: String,
    onboardingAnswers: List<OnboardingAnswer>,
): RegisterData {
    val response = usersApi.thirdPartyRegister(
        AuthRepository.ThirdPartyRegisterRequest(
            platform,
            uid,
            name,
            iconUrl,
            accessToken,
            channelCode,
            nickname,
            age,
            gender,
            queryAnnual,
            onboardingAnswers,
        ),
    )
    // Unlike the login call, every unsuccessful HTTP status, including 4xx, throws HttpException
    // without extracting a message.
    if (!response.raw().isSuccessful) {
        throw HttpException(response)
    }
    val body = response.body() ?: error("响应体为空")
    // A successful HTTP response still fails when the body code is not 200 or data is null, using
    // the body's own message.
    if (body.code != 200 || body.data == null) {
        throw IllegalStateException(body.message)
    }
    return body.data
}
