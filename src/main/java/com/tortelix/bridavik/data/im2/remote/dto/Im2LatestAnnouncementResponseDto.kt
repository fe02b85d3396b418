/*
 * Latest-announcement reply; data is null when the reply omits one.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2LatestAnnouncementResponseDto(
    val success: Boolean?,
    val data: Im2AnnouncementDto?
)
