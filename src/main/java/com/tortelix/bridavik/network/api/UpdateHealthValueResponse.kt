package com.tortelix.bridavik.network.api

/**
 * 更新后端健康值响应
 */
data class UpdateHealthValueResponse(
    val code: Int,
    val message: String,
    val data: HealthValueData?
)
