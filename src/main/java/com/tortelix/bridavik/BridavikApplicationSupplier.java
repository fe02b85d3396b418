/*
 * Wraps a BridavikApplication as a no-argument runtime2.Function0: each invoke call passes the
 * stored application to computeLazyValue when classId is 0, or to computeDeferredValue otherwise,
 * and returns that result unchanged.
 */
package com.tortelix.bridavik;

import runtime2.Function0;

/**
 * No-argument callback that forwards to one of two BridavikApplication value producers, chosen by classId.
 */
public final class BridavikApplicationSupplier implements Function0 {
    public final int classId;
    public final BridavikApplication application;

    public BridavikApplicationSupplier(BridavikApplication bridavikApplication, int classId) {
        this.classId = classId;
        this.application = bridavikApplication;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return BridavikApplication.computeLazyValue(this.application);
            // Any classId other than 0, negative ones included, takes this branch.
            default:
                return BridavikApplication.computeDeferredValue(this.application);
        }
    }
}
