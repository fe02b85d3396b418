/*
 * Implements the reconciliation scheduler with methods that do nothing, so callers can run without
 * any scheduling.
 */
package com.tortelix.bridavik.repository.behavior

object NoOpBehaviorEpisodeActionReconciliationScheduler : BehaviorEpisodeActionReconciliationScheduler {
    override fun schedule(userId: String) = Unit

    override fun reconcileNow(userId: String) = Unit

    override fun cancel(userId: String) = Unit
}
