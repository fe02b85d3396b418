/*
 * Behavior migration feature switches; upload and restore reconciliation both default to off.
 */
package com.tortelix.bridavik.repository.behavior

data class BehaviorMigrationFeatureConfig(
    val uploadEnabled: Boolean = false,
    val restoreReconciliationEnabled: Boolean = false,
)
