/*
 * Contract for arranging upload work for one user id.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorUploadScheduler {
  void schedule(String userId);
}
