/*
 * Schedules fact projection work for the given user id.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorFactProjectionWorkScheduler {

    void schedule(String userId);
}
