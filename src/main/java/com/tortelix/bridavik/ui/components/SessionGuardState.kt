/*
 * Holds verification and degraded flags, an optional message, and check-with-toast and retry
 * callbacks.
 */
package com.tortelix.bridavik.ui.components

import android.content.Context

data class SessionGuardState(
    val isVerified: Boolean,
    val isDegraded: Boolean,
    val degradedMessage: String?,
    val checkAndShowToast: (Context) -> Boolean,
    val retryValidation: () -> Unit
)
