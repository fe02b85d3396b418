/*
 * Checks two parts of website blocking. FirestackPolicyCoordinator.syncAll reads the rules, builds
 * and maps a domain snapshot, and pushes the exact and wildcard lists into the classifier.
 * VpnRuntimeCoordinator builds a session and backend and reports its stage and issue through
 * currentState(). Domain rules come from the mutable rules list, read afresh on each sync. The app
 * side is wired with no rules and a backend that does nothing. The runtime tests use the same
 * classifier and coordinator as the policy tests. They first publish a default VpnRuntimeUiState,
 * since VpnRuntimeStateStore is reached statically and is not tied to one test instance.
 */
package com.tortelix.bridavik.service.vpn

import android.os.ParcelFileDescriptor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric for the tunnel's file descriptor in the runtime test.
@RunWith(RobolectricTestRunner::class)
class WebsiteBlockerPolicyTest {
    /**
     * The same instance receives the domain policy from the backend below and is handed to the
     * runtime environment.
     */
    private val classifier = InMemoryFirestackTrafficClassifier()
    /**
     * Each sync reads the current contents, so a test changes the policy by editing this list and
     * syncing again.
     */
    private val rules = mutableListOf<DomainBlockRule>()

    // The tunnel's backends as VpnServiceRuntimeFactory wires them: domains go to the shared
    // classifier, apps are accepted.
    private val coordinator = FirestackPolicyCoordinator(
        userIdProvider = { "42" },
        domainPipeline = FirestackDomainPolicyPipeline(
            ruleSource = object : DomainRuleSource {
                // Ignores the query and returns a copy, so a sync works on the rules as they stood
                // when it read them.
                override suspend fun getDomainRules(query: String): List<DomainBlockRule> = rules.toList()
            },
            snapshotBuilder = DomainPolicySnapshotBuilder(),
            mapper = FirestackDomainRuleMapper(),
            applier = FirestackDomainPolicyApplier(object : DomainPolicyBackend {
                // Ignores the mode and replaces the classifier's policy with the mapped exact and
                // wildcard domains. Every sync therefore leaves the classifier with exactly the
                // latest rule set.
                override suspend fun apply(policy: MappedDomainRuntimePolicy, mode: DomainRuleApplyMode) =
                    classifier.updatePolicy(policy.dnsExactDomains, policy.dnsWildcardDomains)

                // A rebuild goes down the same path as an apply, so both end in the same
                // classifier state.
                override suspend fun rebuild(policy: MappedDomainRuntimePolicy) =
                    apply(policy, DomainRuleApplyMode.RUNTIME_REBUILD)

                override fun supportsIncrementalUpdates(): Boolean = true
            }),
        ),
        appPipeline = FirestackAppPolicyPipeline(
            ruleSource = object : AppRuleSource {
                // No app rules, so the app pipeline maps an empty policy.
                override suspend fun getAppRules(query: String): List<AppBlockRule> = emptyList()
            },
            identityRegistry = FakeAppIdentityRegistry(emptyList()),
            snapshotBuilder = AppPolicySnapshotBuilder(),
            mapper = FirestackAppRuleMapper(),
            applier = FirestackAppPolicyApplier(object : AppPolicyBackend {
                // The app backend does nothing, so only domain results are asserted.
                override suspend fun apply(policy: MappedAppRuntimePolicy, mode: AppRuleApplyMode) = Unit
                override suspend fun rebuild(policy: MappedAppRuntimePolicy) = Unit
                override fun supportsIncrementalUpdates(): Boolean = true
            }),
        ),
    )

    @Test
    fun theUsersBlockedSitesReachTheTunnelClassifier() = runBlocking {
        // Mixed case and a trailing dot. The later match on "example.com" shows the name is
        // normalised before it reaches the classifier.
        rules += DomainBlockRule("Example.COM.", isWildcard = false, enabled = true)
        rules += DomainBlockRule("*.bad.test", isWildcard = true, enabled = true)
        // A disabled rule is left out, so ruleCount is 2, not 3.
        rules += DomainBlockRule("paused.test", isWildcard = false, enabled = false)

        val result = coordinator.syncAll()

        assertNull(result.issue)
        assertEquals(2, result.domainState.ruleCount)
        // The host is found inside a full URL that also has user info, a port, a path and a query.
        assertTrue(classifier.isBlockedTarget("https://user@www.example.com:8443/page?q=1"))
        assertTrue(classifier.isBlockedTarget("example.com"))
        assertTrue(classifier.isBlockedTarget("cdn.bad.test"))
        assertFalse(classifier.isBlockedTarget("paused.test"))
    }

    @Test
    fun matchingKeepsToWholeLabelsAndTheVersionToTheRuleSet() = runBlocking {
        rules += DomainBlockRule("*.bad.test", isWildcard = true, enabled = true)
        rules += DomainBlockRule("example.com", isWildcard = false, enabled = true)
        // The version is recorded so it can be compared after the rule order changes.
        val first = coordinator.syncAll().domainPolicyVersion

        // A wildcard covers subdomains only, and neither list matches inside a label.
        assertFalse(classifier.isBlockedTarget("bad.test"))
        assertFalse(classifier.isBlockedTarget("notexample.com"))
        // An IP literal matches neither list.
        assertFalse(classifier.isBlockedTarget("10.0.0.1"))
        // A host named anywhere in the target is checked, as a browser URL bar can show it.
        assertTrue(classifier.isBlockedTarget("search?q=go to www.example.com now"))

        rules.reverse()
        // The same rules in reverse order give the same version, so the version depends on the set
        // of rules and not on their order.
        assertEquals(first, coordinator.syncAll().domainPolicyVersion)
        rules.clear()
        coordinator.syncAll()
        // After an empty sync the classifier no longer blocks example.com, because each apply
        // replaces the whole policy.
        assertFalse(classifier.isBlockedTarget("example.com"))
    }

    @Test
    fun aStartByTheUserGivesTheTunnelItsRecoveryBudgetBack() = runBlocking {
        // Resets the shared UI state before this runtime starts.
        VpnRuntimeStateStore.publish(VpnRuntimeUiState())
        // Opening a temp file read-only gives RuntimeSession a ParcelFileDescriptor under
        // Robolectric.
        val tun = File.createTempFile("tun", null)
        // While true, the session builder's check throws with "no network", which fails each
        // rebuild.
        var sessionFails = false
        val runtime = VpnRuntimeCoordinator(
            environment = VpnRuntimeEnvironment(
                sessionBuilder = RuntimeSessionBuilder {
                    check(!sessionFails) { "no network" }
                    RuntimeSession(ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_ONLY), null, emptyList(), emptyList(), RuntimeMode.FIRESTACK)
                },
                backendFactory = FirestackBackendFactory { _, _ ->
                    object : FirestackBackend {
                        override suspend fun start() = Unit
                        override suspend fun stop() = Unit
                    }
                },
                trafficClassifier = classifier,
                bridge = FirestackBridge(object : FirestackBridgeDelegate {
                    override fun bind4(socketFd: Int, address: String, port: Int) = true
                    override fun bind6(socketFd: Int, address: String, port: Int) = true
                    override fun protect(socketFd: Int) = true
                }),
                networkMonitor = object : UnderlyingNetworkMonitor {
                    override fun start(onChanged: suspend (ConnectivitySnapshot) -> Unit) = Unit
                    override fun stop() = Unit
                },
                rebuildPolicy = VpnRebuildPolicy { _, _ -> VpnRebuildAction.REBUILD },
            ),
            policyCoordinator = coordinator,
            nativeEnabled = true,
        )
        // A connectivity snapshot with null as its first value and an empty list.
        val network = ConnectivitySnapshot(null, emptyList())
        runtime.start()
        assertEquals(VpnStage.PROTECTED, runtime.currentState().stage)
        // Three rebuilds in a row fail on network changes: the budget is spent, the user is asked.
        sessionFails = true
        repeat(3) { runtime.onNetworkChanged(network) }
        // The exhausted budget shows up as the issue in currentState(), not as an exception from
        // onNetworkChanged.
        assertEquals(VpnIssue.RECOVERY_BUDGET_EXHAUSTED, runtime.currentState().issue)
        // The user turns protection on again; the next network change rebuilds the tunnel.
        sessionFails = false
        // A start by the user restores the budget, so the following network change may rebuild
        // again.
        runtime.start()
        runtime.onNetworkChanged(network)
        assertEquals(VpnStage.PROTECTED, runtime.currentState().stage)
        // After the rebuild succeeds, the runtime is both PROTECTED and running.
        assertTrue(runtime.currentState().running)
    }

    @Test
    fun aStartingTunnelIsNotShownProtectedBeforeItsBackendRuns() = runBlocking {
        VpnRuntimeStateStore.publish(VpnRuntimeUiState())
        val tun = File.createTempFile("tun", null)
        // The policies are applied before the backend is made: this is the state shown meanwhile.
        var shownBeforeBackend: VpnRuntimeUiState? = null
        val runtime = VpnRuntimeCoordinator(
            environment = VpnRuntimeEnvironment(
                sessionBuilder = RuntimeSessionBuilder {
                    RuntimeSession(ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_ONLY), null, emptyList(), emptyList(), RuntimeMode.FIRESTACK)
                },
                backendFactory = FirestackBackendFactory { _, _ ->
                    shownBeforeBackend = VpnRuntimeStateStore.state.value
                    object : FirestackBackend {
                        override suspend fun start() = Unit
                        override suspend fun stop() = Unit
                    }
                },
                trafficClassifier = classifier,
                bridge = FirestackBridge(object : FirestackBridgeDelegate {
                    override fun bind4(socketFd: Int, address: String, port: Int) = true
                    override fun bind6(socketFd: Int, address: String, port: Int) = true
                    override fun protect(socketFd: Int) = true
                }),
                networkMonitor = object : UnderlyingNetworkMonitor {
                    override fun start(onChanged: suspend (ConnectivitySnapshot) -> Unit) = Unit
                    override fun stop() = Unit
                },
                rebuildPolicy = VpnRebuildPolicy { _, _ -> VpnRebuildAction.REBUILD },
            ),
            policyCoordinator = coordinator,
            nativeEnabled = true,
        )
        runtime.start()
        // STARTING while the backend was being made, and PROTECTED only after start() returned.
        assertEquals(VpnStage.STARTING, shownBeforeBackend?.stage)
        assertEquals(VpnStage.PROTECTED, runtime.currentState().stage)
        assertTrue(runtime.currentState().running)
        // Stops the runtime that this test started.
        runtime.stop()
    }
}
