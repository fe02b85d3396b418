package com.tortelix.bridavik.service.vpn;

public interface VpnPolicyCoordinator {
    /**
     * The result goes to $completion; the Object return type is not declared as PolicyApplyResult.
     */
    Object syncAll(vd.d_2<? super PolicyApplyResult> $completion);

    Object syncAppOnly(vd.d_2<? super PolicyApplyResult> $completion);
}
