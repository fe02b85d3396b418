/*
 * Combines the domain and app apply states. Each version is exposed only when its apply succeeded,
 * and it is null otherwise.
 */
package com.tortelix.bridavik.service.vpn

data class PolicyApplyResult(
    val domainState: AppliedDomainPolicyState,
    val appState: AppliedAppPolicyState
) {
    val domainPolicyVersion: String?
        get() = domainState.appliedVersion.takeIf { domainState.success }
    val appPolicyVersion: String?
        get() = appState.appliedVersion.takeIf { appState.success }

    val issue: VpnIssue?
        get() = when {
            // Domain failure is checked first, so when both fail the issue is
            // DOMAIN_POLICY_APPLY_FAILED.
            !domainState.success -> VpnIssue.DOMAIN_POLICY_APPLY_FAILED
            !appState.success -> VpnIssue.APP_POLICY_APPLY_FAILED
            else -> null
        }
}
