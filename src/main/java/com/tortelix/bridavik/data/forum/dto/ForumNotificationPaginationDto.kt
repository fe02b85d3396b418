/*
 * Paging metadata parsed by Gson; page_size and total_pages map from snake_case JSON keys.
 */
package com.tortelix.bridavik.data.forum.dto

import com.google.gson.annotations.SerializedName

data class ForumNotificationPaginationDto(
    val page: Int,
    @SerializedName("page_size") val pageSize: Int,
    val total: Int,
    @SerializedName("total_pages") val totalPages: Int
)
