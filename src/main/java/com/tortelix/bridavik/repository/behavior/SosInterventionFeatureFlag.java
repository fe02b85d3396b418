/*
 * Declares a yes-or-no check for whether the SOS feature is enabled.
 */
package com.tortelix.bridavik.repository.behavior;

public interface SosInterventionFeatureFlag {
    boolean isSosEnabled();
}
