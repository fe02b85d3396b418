package com.tortelix.bridavik.data.models

import com.google.gson.annotations.SerializedName

/**
 * 重置密码请求
 */
data class ResetPasswordRequest(
    val account: String,
    val password: String,
    @SerializedName("verification_code")
    val verificationCode: String
)
