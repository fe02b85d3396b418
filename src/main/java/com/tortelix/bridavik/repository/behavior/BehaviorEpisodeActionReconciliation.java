package com.tortelix.bridavik.repository.behavior;

public interface BehaviorEpisodeActionReconciliation {
  /**
   * Reconciles one user's episode actions, typed by BehaviorReconciliationResult.
   */
  public abstract Object reconcile(java.lang.String userId,
  vd.d_2<? super com.tortelix.bridavik.repository.behavior.BehaviorReconciliationResult> continuation);
}
