/*
 * Rebuilds and applies the per-app runtime policy in one serialized pass. It loads the current
 * user's app rules, resolves identities for the enabled rules' packages, builds a snapshot, maps
 * it and hands it to the applier. Diagnostics see the snapshot and the mapped policy.
 */
package com.tortelix.bridavik.service.vpn

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DefaultFirestackAppPolicySync(
    private val appRuleSource: AppRuleSource,
    private val userId: suspend () -> String,
    private val identityRegistry: AppIdentityRegistry,
    private val snapshotBuilder: AppPolicySnapshotBuilder,
    private val mapper: FirestackAppRuleMapper,
    private val applier: FirestackAppPolicyApplier,
    private val diagnostics: AppPolicyDiagnostics = NoOpAppPolicyDiagnostics
) : FirestackAppPolicySync {
    private val syncMutex = Mutex()
    private var previousPolicy: MappedAppRuntimePolicy? = null

    override suspend fun sync(): AppliedAppPolicyState {
        // The mutex stops concurrent sync calls from interleaving their load, map and apply steps.
        syncMutex.withLock {
            val rules = appRuleSource.getAppRules(userId())
            // Disabled rules skip identity resolution, but the full rule list still goes to the
            // snapshot builder.
            val identities = identityRegistry.resolve(rules.filter { it.enabled }.map { it.packageName })
            val snapshot = snapshotBuilder.build(rules, identities)
            diagnostics.onSnapshotBuilt(snapshot)
            val mapped = mapper.map(snapshot)
            diagnostics.onPolicyMapped(mapped)
            return applier.apply(mapped).also {
                // This runs only if apply returns without throwing.
                previousPolicy = mapped
            }
        }
    }
}
