/*
 * Contract for asking whether behavior upload is turned on.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorUploadFeatureFlag {
  boolean isEnabled();
}
