/*
 * Captures a BillingSubscriptionData and a changed mask so that Compose can re-run either the
 * subscription card composable or the subscription details composable of MemberCenterScreenKt with
 * a new Composer and flag.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.network.api.BillingSubscriptionData;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class SubscriptionActionLambda implements Function2 {
    public final int variant;
    public final BillingSubscriptionData subscription;
    /**
     * Mask from the original call, forwarded right after the subscription; the flag received in
     * invoke goes last.
     */
    public final int changed;

    public SubscriptionActionLambda(BillingSubscriptionData subscription, int changed, int variant) {
        this.variant = variant;
        this.subscription = subscription;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changedInstance = ((Integer) rawChanged).intValue();
        // Variant 0 calls subscriptionCardRestart; every other value calls
        // subscriptionDetailsRestart.
        switch (this.variant) {
            case 0:
                return MemberCenterScreenKt.subscriptionCardRestart(this.subscription, this.changed, composer, changedInstance);
            default:
                return MemberCenterScreenKt.subscriptionDetailsRestart(this.subscription, this.changed, composer, changedInstance);
        }
    }
}
