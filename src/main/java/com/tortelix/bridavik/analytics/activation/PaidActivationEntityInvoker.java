/*
 * Binds a PaidActivationDao_Impl and a PaidActivationFlowEntity to one of two static
 * PaidActivationDao_Impl calls as a Kotlin Function1. invoke casts its argument to a_2 and returns
 * the chosen call's result.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.jvm.functions.Function1;

import a9.a_2;

/**
 * Runs the PaidActivationDao_Impl callback selected by [caseIndex] for the
 * captured [dao] and flow [entity] on the given connection.
 */
public final class PaidActivationEntityInvoker implements Function1 {
    public final int caseIndex;
    public final PaidActivationDao_Impl dao;
    public final PaidActivationFlowEntity entity;

    public PaidActivationEntityInvoker(
            final PaidActivationDao_Impl dao,
            final PaidActivationFlowEntity entity,
            final int caseIndex
    ) {
        this.caseIndex = caseIndex;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(final Object p) {
        switch (caseIndex) {
            case 0:
                return PaidActivationDao_Impl.insertFlowOnConnection(
                        dao,
                        entity,
                        (a_2) p);
            // Every caseIndex other than 0 runs updateFlowOnConnection. Because dao and entity are
            // typed fields, only the incoming argument is cast at call time.
            default:
                return PaidActivationDao_Impl.updateFlowOnConnection(
                        dao,
                        entity,
                        (a_2) p);
        }
    }
}
