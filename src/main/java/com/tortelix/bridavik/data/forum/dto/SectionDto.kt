package com.tortelix.bridavik.data.forum.dto

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 板块 DTO
 */
data class SectionDto(
    @JsonAdapter(StringToLongAdapter::class)  // 将网络层接收的字符串 ID 转为 Long
    val id: Long,
    val name: String,
    val description: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("sort_order") val sortOrder: Int,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("created_at") val createdAt: String
)
