/*
 * Exposes one boolean check, isPersonalMapV2Enabled, for callers to test.
 */
package com.tortelix.bridavik.repository.recovery;

public interface PersonalMapV2FeatureFlag {
    public boolean isPersonalMapV2Enabled();
}
