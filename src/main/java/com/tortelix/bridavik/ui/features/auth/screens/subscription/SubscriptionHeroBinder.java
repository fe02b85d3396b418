/*
 * Adapts a RowScope content callback for a footer button into one of two renderers, chosen by the
 * captured id, and passes the captured state through with the call's scope, Composer and int.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.viewmodels.billing.BillingState;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class SubscriptionHeroBinder implements Function3 {
    public final int $id;
    /**
     * Typed Object because its type depends on the id: a String for id 0 and a BillingState for
     * any other id, and a mismatch fails on the cast inside invoke.
     */
    public final Object arg$state;

    public SubscriptionHeroBinder(Object obj, int i) {
        this.$id = i;
        this.arg$state = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.$id;
        RowScope $this$PremiumDialog = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int i2 = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return SubscriptionAchievementPreviewKt.invokePreviewFooterButtonContent((String) this.arg$state, $this$PremiumDialog, composer, i2);
            default:
                return SubscriptionHeroComponentsKt.FixedFooterButton((BillingState) this.arg$state, $this$PremiumDialog, composer, i2);
        }
    }
}
