/*
 * Binds the purchase and restore-purchase clicks of the member center to a Function0, which calls
 * the chosen MemberCenterScreenKt handler with the captured view model.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel;

import kotlin.jvm.functions.Function0;

public final class MemberCenterActionLambda implements Function0 {
    public final int variant;
    public final MemberCenterViewModel viewModel;

    public MemberCenterActionLambda(MemberCenterViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 routes to onPurchaseClick; every other value routes to onRestorePurchaseClick.
        switch (this.variant) {
            case 0:
                return MemberCenterScreenKt.onPurchaseClick(this.viewModel);
            default:
                return MemberCenterScreenKt.onRestorePurchaseClick(this.viewModel);
        }
    }
}
