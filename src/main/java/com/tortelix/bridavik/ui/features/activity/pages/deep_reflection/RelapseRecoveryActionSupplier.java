/*
 * Turns one RelapseRecoveryViewModel and a kind code into a no-argument callback that performs one
 * recovery action on that model. Kind 0 continues with the selected action. Kinds 1 to 3 record a
 * correction and 4 to 6 record a result, each group covering relieved, still-urge and unknown in
 * that order.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;

import kotlin.jvm.functions.Function0;

public final class RelapseRecoveryActionSupplier implements Function0 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    public final RelapseRecoveryViewModel model;

    public RelapseRecoveryActionSupplier(RelapseRecoveryViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RelapseRecoveryNextScreenKt.continueSelectedActionClick(model);
            case 1:
                return UnifiedRelapseRecoveryContentKt.recordRelievedCorrection(model);
            case 2:
                return UnifiedRelapseRecoveryContentKt.recordStillUrgeCorrection(model);
            case 3:
                return UnifiedRelapseRecoveryContentKt.recordUnknownCorrection(model);
            case 4:
                return UnifiedRelapseRecoveryContentKt.recordRelievedResult(model);
            case 5:
                return UnifiedRelapseRecoveryContentKt.recordStillUrgeResult(model);
            // Kind 6 and every code outside 0 to 5 record an unknown result, so an unexpected kind
            // still writes to the model.
            default:
                return UnifiedRelapseRecoveryContentKt.recordUnknownResult(model);
        }
    }
}
