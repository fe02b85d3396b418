/*
 * Callback hooks for the stages of app policy processing: snapshot built, policy mapped, rebuild
 * required, policy applied, and errors tagged with a stage and reason.
 */
package com.tortelix.bridavik.service.vpn;

public interface AppPolicyDiagnostics {
    void onApplyError(String stage, String reason);

    void onPolicyApplied(AppliedAppPolicyState appliedAppPolicyState);

    void onPolicyMapped(MappedAppRuntimePolicy mappedAppRuntimePolicy);

    void onRebuildRequired(MappedAppRuntimePolicy mappedAppRuntimePolicy);

    void onSnapshotBuilt(AppPolicySnapshot appPolicySnapshot);
}
