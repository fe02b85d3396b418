/*
 * Two-way logout outcome where only ConfirmationRequired carries data, a pendingCount.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface ReviewLogoutResult {
    data object Ready : ReviewLogoutResult
    data class ConfirmationRequired(val pendingCount: Int) : ReviewLogoutResult
}
