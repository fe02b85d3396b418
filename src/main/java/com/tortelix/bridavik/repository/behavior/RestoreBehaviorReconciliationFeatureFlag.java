package com.tortelix.bridavik.repository.behavior;

public interface RestoreBehaviorReconciliationFeatureFlag {

    /**
     * Implementations alone decide whether this answer may change between calls.
     */
    boolean isEnabled();
}
