/*
 * Rebuilds and applies the domain runtime policy. It loads the current user's domain rules, builds
 * a snapshot, maps it and passes it to the applier, reporting the snapshot and mapped policy to
 * diagnostics.
 */
package com.tortelix.bridavik.service.vpn

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DefaultFirestackDomainPolicySync(
    private val domainRuleSource: DomainRuleSource,
    private val userId: suspend () -> String,
    private val snapshotBuilder: DomainPolicySnapshotBuilder,
    private val mapper: FirestackDomainRuleMapper,
    private val applier: FirestackDomainPolicyApplier,
    private val diagnostics: DomainPolicyDiagnostics = NoOpDomainPolicyDiagnostics
) : FirestackDomainPolicySync {
    private val syncMutex = Mutex()
    private var previousPolicy: MappedDomainRuntimePolicy? = null

    override suspend fun sync(): AppliedDomainPolicyState {
        // The mutex serializes overlapping sync calls.
        syncMutex.withLock {
            val rules = domainRuleSource.getDomainRules(userId())
            val snapshot = snapshotBuilder.build(rules)
            diagnostics.onSnapshotBuilt(snapshot)
            val mapped = mapper.map(snapshot)
            diagnostics.onPolicyMapped(mapped)
            return applier.apply(mapped).also {
                // previousPolicy changes only after apply returns normally.
                previousPolicy = mapped
            }
        }
    }
}
