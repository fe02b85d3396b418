/*
 * Envelope around an announcement page with a success flag; both may be null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2AnnouncementListResponseDto(
    val success: Boolean?,
    val data: Im2AnnouncementListDataDto?,
)
