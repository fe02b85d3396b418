/*
 * Declares a single millisecond time source, bound in the runtime module to
 * SystemProactiveProtectionClock.
 */
package com.tortelix.bridavik.repository.proactive;

public interface ProactiveProtectionClock {
  long nowMillis();
}
