/*
 * Contract for producing a submission id string on each create call.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorSubmissionIdProvider {
  String create();
}
