package com.tortelix.bridavik.repository.behavior

interface RestoreBehaviorReconciliationFeatureFlag {
    /**
     * Implementations alone decide whether this answer may change between calls.
     */
    val isEnabled: Boolean
}
