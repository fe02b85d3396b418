package com.tortelix.bridavik.repository.behavior;

public interface BehaviorFactProjectionDrainer {
  /**
   * Drains one user's projection work and reports Clean or Retry.
   */
  public abstract Object drain(java.lang.String userId,
  vd.d_2<? super com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionDrainResult> continuation);
}
