/*
 * Domain counterpart of AppPolicyBackend. It applies a mapped domain policy under a
 * DomainRuleApplyMode, rebuilds it, and reports whether incremental updates are supported.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DomainPolicyBackend {
    Object apply(MappedDomainRuntimePolicy mappedDomainRuntimePolicy, DomainRuleApplyMode domainRuleApplyMode, Continuation<? super Unit> continuation);

    Object rebuild(MappedDomainRuntimePolicy mappedDomainRuntimePolicy, Continuation<? super Unit> continuation);

    boolean supportsIncrementalUpdates();
}
