/*
 * Implements AppPolicyDiagnostics with empty bodies, so mapping, snapshot, rebuild, apply and
 * error events have no effect.
 */
package com.tortelix.bridavik.service.vpn

// Every diagnostics hook is a no-op.
internal class LogcatAppPolicyDiagnostics : AppPolicyDiagnostics {
    override fun onPolicyMapped(policy: MappedAppRuntimePolicy) {
    }

    override fun onSnapshotBuilt(snapshot: AppPolicySnapshot) {
    }

    override fun onRebuildRequired(next: MappedAppRuntimePolicy) {
    }

    override fun onPolicyApplied(state: AppliedAppPolicyState) {
    }

    override fun onApplyError(stage: String, reason: String) {
    }
}
