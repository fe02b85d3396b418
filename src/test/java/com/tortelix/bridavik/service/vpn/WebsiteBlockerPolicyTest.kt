package com.tortelix.bridavik.service.vpn

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class WebsiteBlockerPolicyTest {
    private val classifier = InMemoryFirestackTrafficClassifier()
    private val rules = mutableListOf<DomainBlockRule>()

    // The tunnel's backends as VpnServiceRuntimeFactory wires them: domains go to the shared
    // classifier, apps are accepted.
    private val coordinator = FirestackPolicyCoordinator(
        userIdProvider = { "42" },
        domainPipeline = FirestackDomainPolicyPipeline(
            ruleSource = object : DomainRuleSource {
                override suspend fun getDomainRules(query: String): List<DomainBlockRule> = rules.toList()
            },
            snapshotBuilder = DomainPolicySnapshotBuilder(),
            mapper = FirestackDomainRuleMapper(),
            applier = FirestackDomainPolicyApplier(object : DomainPolicyBackend {
                override suspend fun apply(policy: MappedDomainRuntimePolicy, mode: DomainRuleApplyMode) =
                    classifier.updatePolicy(policy.dnsExactDomains, policy.dnsWildcardDomains)

                override suspend fun rebuild(policy: MappedDomainRuntimePolicy) =
                    apply(policy, DomainRuleApplyMode.RUNTIME_REBUILD)

                override fun supportsIncrementalUpdates(): Boolean = true
            }),
        ),
        appPipeline = FirestackAppPolicyPipeline(
            ruleSource = object : AppRuleSource {
                override suspend fun getAppRules(query: String): List<AppBlockRule> = emptyList()
            },
            identityRegistry = FakeAppIdentityRegistry(emptyList()),
            snapshotBuilder = AppPolicySnapshotBuilder(),
            mapper = FirestackAppRuleMapper(),
            applier = FirestackAppPolicyApplier(object : AppPolicyBackend {
                override suspend fun apply(policy: MappedAppRuntimePolicy, mode: AppRuleApplyMode) = Unit
                override suspend fun rebuild(policy: MappedAppRuntimePolicy) = Unit
                override fun supportsIncrementalUpdates(): Boolean = true
            }),
        ),
    )

    @Test
    fun theUsersBlockedSitesReachTheTunnelClassifier() = runBlocking {
        rules += DomainBlockRule("Example.COM.", isWildcard = false, enabled = true)
        rules += DomainBlockRule("*.bad.test", isWildcard = true, enabled = true)
        rules += DomainBlockRule("paused.test", isWildcard = false, enabled = false)

        val result = coordinator.syncAll()

        assertNull(result.issue)
        assertEquals(2, result.domainState.ruleCount)
        assertTrue(classifier.isBlockedTarget("https://user@www.example.com:8443/page?q=1"))
        assertTrue(classifier.isBlockedTarget("example.com"))
        assertTrue(classifier.isBlockedTarget("cdn.bad.test"))
        assertFalse(classifier.isBlockedTarget("paused.test"))
    }

    @Test
    fun matchingKeepsToWholeLabelsAndTheVersionToTheRuleSet() = runBlocking {
        rules += DomainBlockRule("*.bad.test", isWildcard = true, enabled = true)
        rules += DomainBlockRule("example.com", isWildcard = false, enabled = true)
        val first = coordinator.syncAll().domainPolicyVersion

        // A wildcard covers subdomains only, and neither list matches inside a label.
        assertFalse(classifier.isBlockedTarget("bad.test"))
        assertFalse(classifier.isBlockedTarget("notexample.com"))
        assertFalse(classifier.isBlockedTarget("10.0.0.1"))
        // A host named anywhere in the target is checked, as a browser URL bar can show it.
        assertTrue(classifier.isBlockedTarget("search?q=go to www.example.com now"))

        rules.reverse()
        assertEquals(first, coordinator.syncAll().domainPolicyVersion)
        rules.clear()
        coordinator.syncAll()
        assertFalse(classifier.isBlockedTarget("example.com"))
    }
}
