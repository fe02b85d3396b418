/*
 * Erasure UI state; every field defaults to null or false.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

data class CurrentContextErasureUiState(
    val userId: String? = null,
    val pending: Boolean = false,
    val busy: Boolean = false,
    val message: String? = null
)
