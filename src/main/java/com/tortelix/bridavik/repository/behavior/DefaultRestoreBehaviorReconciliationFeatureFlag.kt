/*
 * Exposes the config's restore-reconciliation setting as the feature flag, reading it on each
 * access instead of caching it.
 */
package com.tortelix.bridavik.repository.behavior

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultRestoreBehaviorReconciliationFeatureFlag @Inject constructor(
    private val config: BehaviorMigrationFeatureConfig,
) : RestoreBehaviorReconciliationFeatureFlag {
    override val isEnabled: Boolean
        get() = config.restoreReconciliationEnabled
}
