package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import fe.a_2;

import x1.x0_2;

/**
 * Every id acts on the same captured state. 0 dismisses the sheet flag, 1 shows the bottom sheet,
 * and any other id dismisses it.
 */
public final class SubscriptionStateSupplier implements a_2 {
    public final x0_2 arg$showSheet;
    public final int $id;

    public SubscriptionStateSupplier(int i, x0_2 mutableState) {
        this.$id = i;
        this.arg$showSheet = mutableState;
    }

    @Override
    public final Object invoke() {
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
