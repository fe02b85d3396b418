package com.tortelix.bridavik.ui.features.auth.components

/**
 * Data model for a review entry.
 */

data class FakeReview(
    val name: String,
    val avatarResId: Int,
    val days: Int,
    val time: String,
    val rating: Float,
    val content: String
)
