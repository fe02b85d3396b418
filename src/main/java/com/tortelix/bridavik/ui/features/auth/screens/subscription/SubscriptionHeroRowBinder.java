/*
 * Binds a long and an int captured at construction to a two-argument Compose callback. It forwards
 * them, with the call's Composer and int, to one of five content functions across the
 * subscription, emergency, home share, conversation and recovery screens. The id chosen at
 * construction fixes which function runs for the life of the instance.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownOverlayKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterContentKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationMessagesKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeSummaryCardKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SubscriptionHeroRowBinder implements Function2 {
    public final long arg$finishSignIn;
    public final int arg$rideStopId;
    public final int $id;

    /**
     * The id is the last parameter. The long and int come first and are passed to every target in
     * that same order.
     */
    public SubscriptionHeroRowBinder(long j, int i, int i2) {
        this.$id = i2;
        this.arg$finishSignIn = j;
        this.arg$rideStopId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 3 pick a specific target, and any other value runs the recovery summary card
        // function.
        switch (this.$id) {
            case 0:
                return SubscriptionHeroComponentsKt.LogoSectionRestart(this.arg$finishSignIn, this.arg$rideStopId, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return EmergencyCooldownOverlayKt.recomposeCooldownContent(this.arg$finishSignIn, this.arg$rideStopId, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SharePosterContentKt.invokeDayZeroAchievement(this.arg$finishSignIn, this.arg$rideStopId, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return Im2ConversationMessagesKt.recomposeTimeSeparator(this.arg$finishSignIn, this.arg$rideStopId, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LongTermChangeSummaryCardKt.staleTextAction(this.arg$finishSignIn, this.arg$rideStopId, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
