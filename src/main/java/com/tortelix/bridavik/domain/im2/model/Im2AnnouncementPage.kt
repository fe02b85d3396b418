/*
 * Groups one page of announcements with a nullable cursor and a more-pages flag.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2AnnouncementPage(
    val announcements: List<Im2Announcement>,
    val nextCursor: String?,
    val hasMore: Boolean,
)
