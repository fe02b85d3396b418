package com.tortelix.bridavik.network.error

/**
 * 网络错误数据类
 * 
 * @param type 错误类型
 * @param message 错误消息
 * @param userMessage 用户友好的错误消息
 * @param isRetryable 是否可重试
 * @param httpCode HTTP状态码（如果是HTTP错误）
 */
data class NetworkError(
    val type: NetworkErrorType,
    val message: String,
    val userMessage: String,
    val isRetryable: Boolean,
    val httpCode: Int? = null
)
