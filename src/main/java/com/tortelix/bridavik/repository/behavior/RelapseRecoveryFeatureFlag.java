/*
 * Exposes a single switch, isEnabled, for relapse recovery.
 */
package com.tortelix.bridavik.repository.behavior;

public interface RelapseRecoveryFeatureFlag {
  boolean isEnabled();
}
