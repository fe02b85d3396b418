/*
 * Binds one captured MutableState to a no-argument callback that passes it to dismissSheetFlag,
 * showBottomSheet or dismissBottomSheet of the subscription screen, chosen by id.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SubscriptionStateSupplier implements Function0 {
    public final MutableState arg$showSheet;
    public final int $id;

    public SubscriptionStateSupplier(int i, MutableState mutableState) {
        this.$id = i;
        this.arg$showSheet = mutableState;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 are explicit, and any other id calls dismissBottomSheet.
        switch (this.$id) {
            case 0:
                return SubscriptionScreenKt.dismissSheetFlag(this.arg$showSheet);
            case 1:
                return SubscriptionScreenKt.showBottomSheet(this.arg$showSheet);
            default:
                return SubscriptionScreenKt.dismissBottomSheet(this.arg$showSheet);
        }
    }
}
