/*
 * Closed set of two launch-session validation outcomes: Verified or OptimisticLocal.
 */
package com.tortelix.bridavik.domain.auth

sealed class LaunchSessionValidationResult {
    data object Verified : LaunchSessionValidationResult()

    data object OptimisticLocal : LaunchSessionValidationResult()
}
