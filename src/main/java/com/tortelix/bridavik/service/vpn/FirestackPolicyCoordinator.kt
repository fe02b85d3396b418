/*
 * Builds a user's domain and app blocking policies, applies them, and reports both outcomes in one
 * PolicyApplyResult. Each pipeline runs rule source, snapshot builder, mapper and applier in that
 * order. Only the applier call is guarded, so a thrown apply becomes a failed state, while errors
 * in earlier steps propagate to the caller. Both public syncs hold one mutex, so runs never
 * interleave and the remembered policies change only under the lock. syncAppOnly leaves domain
 * rules alone and reports the last successful domain policy.
 */
package com.tortelix.bridavik.service.vpn

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FirestackPolicyCoordinator(
    private val userIdProvider: suspend () -> String,
    private val domainPipeline: FirestackDomainPolicyPipeline,
    private val appPipeline: FirestackAppPolicyPipeline,
    private val now: () -> Long = { System.currentTimeMillis() },
) : VpnPolicyCoordinator {

    // Replaced only when an applier reports success, so a failed apply keeps the previous good
    // policy for syncAppOnly to report.
    private var previousDomainPolicy: MappedDomainRuntimePolicy? = null
    private var previousAppPolicy: MappedAppRuntimePolicy? = null

    private val syncMutex = Mutex()

    // The user id is read once so both policies target the same user, and the domain policy is
    // applied before the app policy.
    override suspend fun syncAll(): PolicyApplyResult = syncMutex.withLock {
        val userId = userIdProvider()

        val domainResult = syncDomainPolicy(userId)
        val appResult = syncAppPolicy(userId)

        PolicyApplyResult(
            domainState = domainResult,
            appState = appResult,
        )
    }

    override suspend fun syncAppOnly(): PolicyApplyResult = syncMutex.withLock {
        val userId = userIdProvider()
        val appResult = syncAppPolicy(userId)

        // Domain rules are left untouched; report the last applied domain policy as still active.
        val carriedDomainResult = AppliedDomainPolicyState(
            appliedVersion = previousDomainPolicy?.snapshotVersion.orEmpty(),
            appliedAt = now(),
            ruleCount = previousDomainPolicy?.let {
                // Counts exact plus wildcard domains of the last good policy; if no domain apply
                // has succeeded yet, the count falls back to 0.
                it.dnsExactDomains.size + it.dnsWildcardDomains.size
            } ?: 0,
            applyMode = DomainRuleApplyMode.INCREMENTAL,
            success = true,
        )

        PolicyApplyResult(
            domainState = carriedDomainResult,
            appState = appResult,
        )
    }

    private suspend fun syncDomainPolicy(userId: String): AppliedDomainPolicyState {
        val rules = domainPipeline.ruleSource.getDomainRules(userId)
        val snapshot = domainPipeline.snapshotBuilder.build(rules)
        val mapped = domainPipeline.mapper.map(snapshot)

        return try {
            val applied = domainPipeline.applier.apply(mapped)
            if (applied.success) {
                previousDomainPolicy = mapped
            }
            applied
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            AppliedDomainPolicyState(
                appliedVersion = mapped.snapshotVersion,
                appliedAt = now(),
                ruleCount = mapped.dnsExactDomains.size + mapped.dnsWildcardDomains.size,
                applyMode = DomainRuleApplyMode.INCREMENTAL,
                success = false,
                failureStage = "apply",
                failureReason = t.message ?: t.javaClass.simpleName,
            )
        }
    }

    private suspend fun syncAppPolicy(userId: String): AppliedAppPolicyState {
        val rules = appPipeline.ruleSource.getAppRules(userId)
        val enabledPackages = rules
            .filter { it.enabled }
            .map { it.packageName }

        // Only enabled packages are resolved to identities, but the snapshot builder still
        // receives every rule.
        val resolved = appPipeline.identityRegistry.resolve(enabledPackages)
        val snapshot = appPipeline.snapshotBuilder.build(rules, resolved)
        val mapped = appPipeline.mapper.map(snapshot)

        return try {
            val applied = appPipeline.applier.apply(mapped)
            if (applied.success) {
                previousAppPolicy = mapped
            }
            applied
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            AppliedAppPolicyState(
                appliedVersion = mapped.snapshotVersion,
                appliedAt = now(),
                uidCount = mapped.blockedUids.size,
                applyMode = AppRuleApplyMode.INCREMENTAL,
                success = false,
                failureStage = "apply",
                failureReason = t.message ?: t.javaClass.simpleName,
            )
        }
    }
}
