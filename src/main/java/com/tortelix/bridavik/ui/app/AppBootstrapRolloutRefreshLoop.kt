/*
 * Awaits rollout refreshes from the coordinator in an endless loop, ignoring successes and network
 * errors, and stops after calling onUnauthorized on the first unauthorized result.
 */
package com.tortelix.bridavik.ui.app

internal suspend fun runRolloutRefreshUntilUnauthorized(
    coordinator: AppBootstrapCoordinator,
    onUnauthorized: () -> Unit
) {
    while (true) {
        when (coordinator.awaitNextRolloutRefresh()) {
            AppBootstrapCoordinator.Result.Success,
            AppBootstrapCoordinator.Result.NetworkError -> Unit
            AppBootstrapCoordinator.Result.Unauthorized -> {
                onUnauthorized()
                return
            }
        }
    }
}
