/*
 * One page of announcements with the server's next_cursor and has_more paging fields; any of the
 * three may be null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

data class Im2AnnouncementListDataDto(
    val announcements: List<Im2AnnouncementDto>?,
    @SerializedName("next_cursor") val nextCursor: String?,
    @SerializedName("has_more") val hasMore: Boolean?,
)
