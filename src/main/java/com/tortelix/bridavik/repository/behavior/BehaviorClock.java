/*
 * Time source where now() is required and elapsedRealtime() returns null unless an implementation
 * overrides it.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorClock {
    default Long elapsedRealtime() {
        return null;
    }

    long now();
}
