/*
 * Identifies a current-context clear by user and request, with optional erasure version.
 */
package com.tortelix.bridavik.repository.behavior

data class CurrentContextClearRow(
    val userId: String,
    val requestId: String,
    val erasureVersion: Long?
)
