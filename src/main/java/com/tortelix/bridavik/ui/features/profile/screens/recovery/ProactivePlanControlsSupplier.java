/*
 * Wraps two stored zero-argument callbacks into one zero-argument callback that hands both, in
 * fixed order, to one of two plan-control targets. Index 0 selects primaryControlAction and any
 * other index selects secondaryControlAction.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

/** Callback combining two plan control actions; branchIndex selects the target function. */
public final class ProactivePlanControlsSupplier implements kotlin.jvm.functions.Function0 {
    public final int branchIndex;
    public final kotlin.jvm.functions.Function0 primarySupplier;
    public final kotlin.jvm.functions.Function0 secondarySupplier;

    /**
     * Both suppliers are kept as given, and each target receives them in primary-then-secondary
     * order whichever branch runs.
     */
    public ProactivePlanControlsSupplier(kotlin.jvm.functions.Function0 primarySupplier, kotlin.jvm.functions.Function0 secondarySupplier, int branchIndex) {
        this.branchIndex = branchIndex;
        this.primarySupplier = primarySupplier;
        this.secondarySupplier = secondarySupplier;
    }

    @Override
    public final Object invoke() {
        switch (this.branchIndex) {
            case 0:
                return ProactivePlanControlsKt.primaryControlAction(this.primarySupplier, this.secondarySupplier);
            default:
                return ProactivePlanControlsKt.secondaryControlAction(this.primarySupplier, this.secondarySupplier);
        }
    }
}
