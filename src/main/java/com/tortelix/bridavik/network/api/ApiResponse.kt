package com.tortelix.bridavik.network.api

// 统一网络响应包装
data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val data: T
)
