/*
 * Implements the app policy diagnostics callbacks with empty bodies, so snapshot, mapping, apply,
 * rebuild and error events are all discarded.
 */
package com.tortelix.bridavik.service.vpn

object NoOpAppPolicyDiagnostics : AppPolicyDiagnostics {
    override fun onSnapshotBuilt(snapshot: AppPolicySnapshot) = Unit

    override fun onPolicyMapped(policy: MappedAppRuntimePolicy) = Unit

    override fun onPolicyApplied(state: AppliedAppPolicyState) = Unit

    override fun onRebuildRequired(next: MappedAppRuntimePolicy) = Unit

    override fun onApplyError(
        stage: String,
        reason: String
    ) = Unit
}
