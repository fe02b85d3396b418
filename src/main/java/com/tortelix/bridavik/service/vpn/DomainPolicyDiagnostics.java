/*
 * Stage callbacks for domain policy processing: snapshot built, policy mapped, rebuild required,
 * policy applied, and apply errors tagged with a stage and reason.
 */
package com.tortelix.bridavik.service.vpn;

public interface DomainPolicyDiagnostics {
    void onApplyError(String stage, String reason);

    void onPolicyApplied(AppliedDomainPolicyState appliedDomainPolicyState);

    void onPolicyMapped(MappedDomainRuntimePolicy mappedDomainRuntimePolicy);

    void onRebuildRequired(MappedDomainRuntimePolicy mappedDomainRuntimePolicy);

    void onSnapshotBuilt(DomainPolicySnapshot domainPolicySnapshot);
}
