/*
 * Declares a millisecond clock bound to SystemProactiveProtectionMonotonicClock, separate from
 * ProactiveProtectionClock.
 */
package com.tortelix.bridavik.repository.proactive;

public interface ProactiveProtectionMonotonicClock {
  long nowMillis();
}
