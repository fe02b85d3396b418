/*
 * Response carrying a single non-null message string.
 */
package com.tortelix.bridavik.data.forum.dto

data class MessageResponseDto(
    val message: String
)
