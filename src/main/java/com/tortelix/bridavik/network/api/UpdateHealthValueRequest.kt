package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * 更新后端健康值请求
 */
data class UpdateHealthValueRequest(
    @SerializedName("health_value")
    val healthValue: Int
)
