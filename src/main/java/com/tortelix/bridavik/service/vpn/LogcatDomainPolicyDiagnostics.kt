/*
 * Implements DomainPolicyDiagnostics with empty bodies, so mapping, snapshot, rebuild, apply and
 * error events cause nothing to happen.
 */
package com.tortelix.bridavik.service.vpn

// Every diagnostics hook is a no-op.
internal class LogcatDomainPolicyDiagnostics : DomainPolicyDiagnostics {
    override fun onPolicyMapped(policy: MappedDomainRuntimePolicy) {
    }

    override fun onSnapshotBuilt(snapshot: DomainPolicySnapshot) {
    }

    override fun onRebuildRequired(next: MappedDomainRuntimePolicy) {
    }

    override fun onPolicyApplied(state: AppliedDomainPolicyState) {
    }

    override fun onApplyError(stage: String, reason: String) {
    }
}
