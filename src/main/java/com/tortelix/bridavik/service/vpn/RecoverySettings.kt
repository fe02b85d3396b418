/*
 * Holds recovery limits for the VPN runtime and builds a RuntimeRecoveryCoordinator from them,
 * with the caller supplying the rebuild action.
 */
package com.tortelix.bridavik.service.vpn

import kotlinx.coroutines.CoroutineScope

data class RecoverySettings(
    val maxRetries: Int,
    val retryDelayMillis: Long,
    val aggressiveRecoveryEnabled: Boolean,
) {
    fun buildCoordinator(
        rebuildAction: suspend (RecoveryReason) -> RecoveryOutcome,
    ): RuntimeRecoveryCoordinator {
        // The coordinator is given maxRetries and the rebuild action.
        return RuntimeRecoveryCoordinator(maxRetries, rebuildAction)
    }

    companion object {
        /**
         * Three retries spaced two seconds apart, with aggressive recovery off.
         */
        fun default(): RecoverySettings {
            return RecoverySettings(
                maxRetries = 3,
                retryDelayMillis = 2_000L,
                aggressiveRecoveryEnabled = false,
            )
        }
    }
}
