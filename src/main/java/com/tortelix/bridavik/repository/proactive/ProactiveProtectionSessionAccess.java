/*
 * Declares a per-user check returning whether a session is active.
 */
package com.tortelix.bridavik.repository.proactive;

public interface ProactiveProtectionSessionAccess {
  boolean active(String userId);
}
