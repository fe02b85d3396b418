/*
 * Two suspend functions, each completing with a PolicyApplyResult: one syncs all policy, the other
 * syncs app policy only.
 */
package com.tortelix.bridavik.service.vpn;

public interface VpnPolicyCoordinator {
    Object syncAll(kotlin.coroutines.Continuation<? super PolicyApplyResult> $completion);

    Object syncAppOnly(kotlin.coroutines.Continuation<? super PolicyApplyResult> $completion);
}
