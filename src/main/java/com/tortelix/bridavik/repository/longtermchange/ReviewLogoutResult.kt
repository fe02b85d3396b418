package com.tortelix.bridavik.repository.longtermchange

internal sealed interface ReviewLogoutResult {
    data object Ready : ReviewLogoutResult
    /**
     * Only this case carries data; Ready holds no count.
     */
    data class ConfirmationRequired(val pendingCount: Int) : ReviewLogoutResult
}
