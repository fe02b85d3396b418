/*
 * Schedules, immediately runs, or cancels action reconciliation for one user id.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorEpisodeActionReconciliationScheduler {

    void schedule(String userId);

    void reconcileNow(String userId);

    void cancel(String userId);
}
