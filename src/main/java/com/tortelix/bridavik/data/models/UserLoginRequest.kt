package com.tortelix.bridavik.data.models

// 登录请求
data class UserLoginRequest(
    val account: String,
    val password: String
)
