/*
 * Target that installs mapped app policies, either applied under an AppRuleApplyMode or rebuilt
 * wholesale. supportsIncrementalUpdates() reports whether incremental updates are supported.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AppPolicyBackend {
    Object apply(MappedAppRuntimePolicy mappedAppRuntimePolicy, AppRuleApplyMode appRuleApplyMode, Continuation<? super Unit> continuation);

    Object rebuild(MappedAppRuntimePolicy mappedAppRuntimePolicy, Continuation<? super Unit> continuation);

    boolean supportsIncrementalUpdates();
}
