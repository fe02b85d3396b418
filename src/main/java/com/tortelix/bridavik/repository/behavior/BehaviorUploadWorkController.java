/*
 * Contract for cancelling upload work for one user id.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorUploadWorkController {
  void cancel(String userId);
}
