/*
 * Declares per-user read, write and clear of one ProactiveProtectionClockAnchor value.
 */
package com.tortelix.bridavik.repository.proactive;

public interface ProactiveProtectionClockAnchorStore {
  ProactiveProtectionClockAnchor read(String userId);

  void write(String userId, ProactiveProtectionClockAnchor anchor);

  void clear(String userId);
}
