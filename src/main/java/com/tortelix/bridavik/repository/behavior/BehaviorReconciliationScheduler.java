/*
 * Contract for arranging or withdrawing reconciliation work, keyed by a user id.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorReconciliationScheduler {
  void schedule(String userId);

  void cancel(String userId);
}
