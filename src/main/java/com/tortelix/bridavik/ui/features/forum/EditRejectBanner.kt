/*
 * Holds a rejection reason, which may be absent, and the last review time, kept as a string.
 */
package com.tortelix.bridavik.ui.features.forum

data class EditRejectBanner(
    val reason: String?,
    val lastReviewedAt: String
)
