/*
 * Identifies a personalization session by user id plus session id; equality compares both.
 */
package com.tortelix.bridavik.repository.behavior

data class PersonalizationSession(
    val userId: String,
    val id: String
)
