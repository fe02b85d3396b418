/*
 * Rules for the register waiting step: a twenty-second timeout, a fallback route per entry, and
 * when waiting completes.
 */
package com.tortelix.bridavik.ui.features.auth.screens.register

import com.tortelix.bridavik.ui.viewmodels.auth.AuthState

const val REGISTER_WAIT_TIMEOUT_MS = 20_000L

/**
 * Only "signup_account" maps to "account_register", and any other entry falls back to "register".
 */
internal fun fallbackRouteForEntry(entry: String): String = when (entry) {
    "signup_account" -> "account_register"
    else -> "register"
}

/**
 * True only while waiting with no result yet, and only for a register-and-login success or a
 * validated token.
 */
internal fun shouldCompleteWaiting(
    authState: AuthState,
    waiting: Boolean,
    hasResult: Boolean,
): Boolean = waiting && !hasResult && when (authState) {
    is AuthState.RegisterAndLoginSuccess -> true
    is AuthState.TokenValidated -> true
    else -> false
}
