/*
 * A stateless no-argument callback that returns the state made by one of four creator functions in
 * the subscription plan and screen code, chosen by id.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import kotlin.jvm.functions.Function0;

public final class SubscriptionSupplier implements Function0 {
    public final int $id;

    public SubscriptionSupplier(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 2 map one to one, and any other id creates the dismiss flag state.
        switch (this.$id) {
            case 0:
                return SubscriptionPlanContentKt.createSelectedTierState();
            case 1:
                return SubscriptionScreenKt.createPlanSheetState();
            case 2:
                return SubscriptionScreenKt.createSheetOpenState();
            default:
                return SubscriptionScreenKt.createDismissFlagState();
        }
    }
}
