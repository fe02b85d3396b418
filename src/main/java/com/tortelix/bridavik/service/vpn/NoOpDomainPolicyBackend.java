/*
 * Singleton DomainPolicyBackend that does nothing: apply and rebuild return Unit at once without
 * using the mapped domain policy or mode, and it reports incremental support.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class NoOpDomainPolicyBackend implements DomainPolicyBackend {
    public static final int $stable = 0;
    public static final NoOpDomainPolicyBackend INSTANCE = new NoOpDomainPolicyBackend();

    private NoOpDomainPolicyBackend() {
    }

    @Override // com.tortelix.bridavik.service.vpn.DomainPolicyBackend
    public Object apply(MappedDomainRuntimePolicy mappedDomainRuntimePolicy, DomainRuleApplyMode domainRuleApplyMode, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override // com.tortelix.bridavik.service.vpn.DomainPolicyBackend
    public Object rebuild(MappedDomainRuntimePolicy mappedDomainRuntimePolicy, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override // com.tortelix.bridavik.service.vpn.DomainPolicyBackend
    public boolean supportsIncrementalUpdates() {
        // Returning true reports incremental support, but apply ignores the mode, so the outcome
        // is the same either way.
        return true;
    }
}
