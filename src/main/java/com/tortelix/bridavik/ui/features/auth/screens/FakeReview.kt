/*
 * Value holder for one review entry; being a data class, it provides equality and copy().
 */
package com.tortelix.bridavik.ui.features.auth.screens

data class FakeReview(
    val name: String,
    val avatarResId: Int,
    val days: Int,
    val time: String,
    val rating: Float,
    val content: String
)
