/*
 * Singleton AppPolicyBackend that does nothing: apply and rebuild return Unit at once without
 * using the policy or mode, and it reports incremental support.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class NoOpAppPolicyBackend implements AppPolicyBackend {
    public static final int $stable = 0;
    public static final NoOpAppPolicyBackend INSTANCE = new NoOpAppPolicyBackend();

    private NoOpAppPolicyBackend() {
    }

    @Override // com.tortelix.bridavik.service.vpn.AppPolicyBackend
    public Object apply(MappedAppRuntimePolicy mappedAppRuntimePolicy, AppRuleApplyMode appRuleApplyMode, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override // com.tortelix.bridavik.service.vpn.AppPolicyBackend
    public Object rebuild(MappedAppRuntimePolicy mappedAppRuntimePolicy, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override // com.tortelix.bridavik.service.vpn.AppPolicyBackend
    public boolean supportsIncrementalUpdates() {
        // Returning true reports incremental support, but apply ignores the mode, so the outcome
        // is the same either way.
        return true;
    }
}
