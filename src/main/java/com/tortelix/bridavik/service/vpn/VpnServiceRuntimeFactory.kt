/*
 * Assembles a complete VPN runtime for one VpnService and returns a VpnRuntimeCoordinator that
 * owns it. Each call to create builds fresh objects, and three of them are shared inside one
 * runtime. The underlying-network tracker is written when a session is built and read by the
 * network binder. The traffic classifier is fed by the domain backend and handed to the tunnel
 * starter and the environment. The app policy store is filled by the app backend.
 */
package com.tortelix.bridavik.service.vpn

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.VpnService

import com.tortelix.bridavik.repository.AppNetworkBlockRuleRepository
import com.tortelix.bridavik.repository.DnsBlockedDomainRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Only the repositories and preferences live for the singleton's lifetime, so two coordinators
 * from separate create calls share no tracker, classifier or store.
 */
@Singleton
class VpnServiceRuntimeFactory @Inject constructor(
    private val domainRepository: DnsBlockedDomainRepository,
    private val appRuleRepository: AppNetworkBlockRuleRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences
) {
    fun create(service: VpnService): VpnRuntimeCoordinator {
        // The binder below reads the tracker through a lambda at bind time rather than capturing a
        // value now, so it follows whichever session was built most recently.
        val activeUnderlyingNetworkTracker = ActiveUnderlyingNetworkTracker()
        // The domain backend, the tunnel starter and the environment all receive this one
        // instance, so domain policy pushed through the backend reaches the same classifier the
        // tunnel was started with.
        val trafficClassifier = InMemoryFirestackTrafficClassifier()
        val runtimeBuilder = VpnRuntimeBuilder(
            upstreamDnsSelector = DefaultUpstreamDnsResolver,
            vpnBuilderFactory = AndroidVpnBuilderFactory()
        )
        val bridge = FirestackBridge(
            delegate = AndroidFirestackBridgeDelegate(
                vpnProtector = ServiceVpnProtector(service),
                networkBinder = NetworkFileDescriptorBinder(
                    networkProvider = { activeUnderlyingNetworkTracker.current() }
                )
            )
        )
        // apply ignores its mode, so incremental and rebuild updates both pass the exact and
        // wildcard lists to the classifier in the same way.
        val domainBackend = object : DomainPolicyBackend {
            override suspend fun apply(
                policy: MappedDomainRuntimePolicy,
                mode: DomainRuleApplyMode
            ) {
                trafficClassifier.updatePolicy(
                    exactDomains = policy.dnsExactDomains,
                    wildcardDomains = policy.dnsWildcardDomains
                )
            }

            override suspend fun rebuild(policy: MappedDomainRuntimePolicy) {
                // Clearing first means a rebuild starts from an empty classifier, whether
                // updatePolicy merges or replaces.
                trafficClassifier.clearPolicy()
                apply(policy, DomainRuleApplyMode.RUNTIME_REBUILD)
            }

            override fun supportsIncrementalUpdates(): Boolean = true
        }
        val appPolicyStore = InMemoryAppPolicyStore()
        val appBackend = object : AppPolicyBackend {
            override suspend fun apply(
                policy: MappedAppRuntimePolicy,
                mode: AppRuleApplyMode
            ) {
                // The mode is ignored here too, and only the blocked UIDs from the mapped policy
                // are stored.
                appPolicyStore.update(policy.blockedUids)
            }

            override suspend fun rebuild(policy: MappedAppRuntimePolicy) {
                // Clearing before apply gives a rebuild an empty store, as on the domain side.
                appPolicyStore.clear()
                apply(policy, AppRuleApplyMode.RUNTIME_REBUILD)
            }

            override fun supportsIncrementalUpdates(): Boolean = true
        }
        val policyCoordinator = FirestackPolicyCoordinator(
            userIdProvider = { encryptedUserPreferences.getUserId() },
            domainPipeline = FirestackDomainPolicyPipeline(
                ruleSource = RepositoryDomainRuleSource(domainRepository),
                snapshotBuilder = DomainPolicySnapshotBuilder(),
                mapper = FirestackDomainRuleMapper(),
                applier = FirestackDomainPolicyApplier(domainBackend)
            ),
            appPipeline = FirestackAppPolicyPipeline(
                ruleSource = ServiceAppRuleSource(appRuleRepository),
                identityRegistry = DefaultAppIdentityRegistry(
                    AndroidPackageLookup(service.packageManager)
                ),
                snapshotBuilder = AppPolicySnapshotBuilder(),
                mapper = FirestackAppRuleMapper(),
                applier = FirestackAppPolicyApplier(appBackend)
            )
        )
        val environment = VpnRuntimeEnvironment(
            sessionBuilder = object : RuntimeSessionBuilder {
                @Throws(PackageManager.NameNotFoundException::class)
                override fun buildSession(): RuntimeSession {
                    // A new connectivity snapshot is taken for every session, and the tracker is
                    // updated only after buildSession returns, so a failed build leaves the
                    // previous network in place.
                    val snapshot = service.captureConnectivitySnapshot()
                    return runtimeBuilder.buildSession(
                        service = service,
                        snapshot = snapshot,
                        browserPackages = service.browserPackagesForVpn()
                    ).also { session ->
                        activeUnderlyingNetworkTracker.update(session.underlyingNetwork)
                    }
                }
            },
            backendFactory = DefaultFirestackBackendFactory(true) { session, bridge ->
                NativeFirestackBackend(
                    adapter = FirestackRuntimeAdapter(),
                    tunnelStarter = RealFirestackTunnelStarter(trafficClassifier = trafficClassifier),
                    session = session,
                    bridge = bridge
                )
            },
            trafficClassifier = trafficClassifier,
            bridge = bridge,
            networkMonitor = AndroidUnderlyingNetworkMonitor(
                service.getSystemService(ConnectivityManager::class.java)!!,
                { service.captureConnectivitySnapshot() }
            ),
            rebuildPolicy = DefaultVpnRebuildPolicy(),
            resolveBrowserPackages = service::browserPackagesForVpn
        )
        // The state store is passed as a single shared reference, while each coordinator gets its
        // own fresh diagnostics buffer.
        return VpnRuntimeCoordinator(
            environment = environment,
            policyCoordinator = policyCoordinator,
            instrumentation = VpnRuntimeInstrumentation(
                stateStore = VpnRuntimeStateStore,
                diagnosticsBuffer = VpnDiagnosticsBuffer()
            ),
            nativeEnabled = true
        )
    }
}
