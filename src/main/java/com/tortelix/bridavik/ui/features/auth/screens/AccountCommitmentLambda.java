package com.tortelix.bridavik.ui.features.auth.screens;

import x1.l_2;

/**
 * The four captured values go to either the login account field (kind 0) or the commitment
 * signature area (any other kind), always in the same order. Both target methods must keep that
 * parameter order.
 */
public final class AccountCommitmentLambda implements fe.f_2 {

    public final x1.x0_2 first;

    public final x1.x0_2 second;

    public final x1.x0_2 third;

    public final x1.x0_2 fourth;

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;
    public AccountCommitmentLambda(x1.x0_2 first, x1.x0_2 second, x1.x0_2 third, x1.x0_2 fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case (byte) 0:
                return AccountLoginScreenKt.buildAccountField(first, second, third, fourth,
                        (t0.u_2) p1, (l_2) p2, (Integer) p3);
            default:
                return CommitmentScreenKt.signatureAreaContent(first, second, third, fourth,
                        (t0.u_2) p1, (l_2) p2, (Integer) p3);
        }
    }
}
