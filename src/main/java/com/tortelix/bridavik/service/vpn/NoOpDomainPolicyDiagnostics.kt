/*
 * Implements the domain policy diagnostics callbacks with empty bodies, so snapshot, mapping,
 * apply, rebuild and error events are all discarded.
 */
package com.tortelix.bridavik.service.vpn

object NoOpDomainPolicyDiagnostics : DomainPolicyDiagnostics {
    override fun onSnapshotBuilt(snapshot: DomainPolicySnapshot) = Unit

    override fun onPolicyMapped(policy: MappedDomainRuntimePolicy) = Unit

    override fun onPolicyApplied(state: AppliedDomainPolicyState) = Unit

    override fun onRebuildRequired(next: MappedDomainRuntimePolicy) = Unit

    override fun onApplyError(
        stage: String,
        reason: String
    ) = Unit
}
