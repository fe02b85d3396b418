package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

// 注册请求
data class UserRegisterRequest(
    val account: String,
    val password: String,
    @SerializedName("verification_code") val verificationCode: String,
    @SerializedName("channel_code") val channelCode: String? = null,
    @SerializedName("nick_name") val nickName: String? = null,
    val age: Int? = null,
    val gender: String? = null,
    @SerializedName("query_annual") val queryAnnual: String? = null,
    @SerializedName("onboarding_answers") val onboardingAnswers: List<OnboardingAnswer>? = null
)
