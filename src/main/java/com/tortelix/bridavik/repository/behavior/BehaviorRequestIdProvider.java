/*
 * Contract for producing a request id string on each create call.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorRequestIdProvider {
  String create();
}
