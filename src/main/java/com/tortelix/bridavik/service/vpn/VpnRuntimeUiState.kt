/*
 * Immutable runtime snapshot for the UI; defaults describe a stopped, user-disabled VPN with no
 * issue, recovery action or policy versions.
 */
package com.tortelix.bridavik.service.vpn

data class VpnRuntimeUiState(
    val enabledByUser: Boolean = false,
    val running: Boolean = false,
    val stage: VpnStage = VpnStage.STOPPED,
    val issue: VpnIssue? = null,
    val lastRecoveryAction: String? = null,
    val domainPolicyVersion: String? = null,
    val appPolicyVersion: String? = null,
    val recentNetworkChangeCount: Int = 0,
)
