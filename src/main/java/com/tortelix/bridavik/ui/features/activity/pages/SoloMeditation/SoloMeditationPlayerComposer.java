/*
 * A two-argument callback taking a Composer and an Integer, which it unboxes with intValue(). Kind
 * 0 renders the solo meditation player screen and kind 1 renders the subscription plan content.
 * Each constructor fixes kind and fills the shared fields in its own layout, so state holds a
 * String for kind 0 but a BillingState for kind 1. invoke() reads the fields back with the
 * matching casts and appends its two arguments as the final parameters of the target.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.recovery.FrozenMeditationAudio;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionPlanContentKt;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;
import com.tortelix.bridavik.ui.viewmodels.billing.BillingState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SoloMeditationPlayerComposer implements Function2 {

    /**
     * Holds an ActivityNavigationManager in the player form and a Function2 in the subscription
     * form.
     */
    public final Object first;

    public final Function0 onBack;

    public final Function0 onClick;

    public final Object second;

    public final Object state;

    /**
     * Holds a FrozenMeditationAudio in the player form and a Function1 in the subscription form.
     */
    public final Object third;

    public final int count;
    // Selects which body invoke() runs.
    public final int kind;
    public final int limit;
    public final int position;

    /**
     * Fixes kind 0. position, count and limit are stored as given and never range-checked here.
     */
    public SoloMeditationPlayerComposer(String str, ActivityNavigationManager activityNavigationManager, int i, AudioViewModel audioViewModel, Function0 function0, Function0 function02, FrozenMeditationAudio frozenMeditationAudio, int i2, int i3) {
        this.kind = 0;
        this.state = str;
        this.first = activityNavigationManager;
        this.position = i;
        this.second = audioViewModel;
        this.onClick = function0;
        this.onBack = function02;
        this.third = frozenMeditationAudio;
        this.count = i2;
        this.limit = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj2 must be a non-null Integer, because calling intValue() on null throws
                // NullPointerException.
                return SoloMeditationPlayerScreenKt.soloMeditationPlayerScreenEntry((String) this.state, (ActivityNavigationManager) this.first, this.position, (AudioViewModel) this.second, this.onClick, this.onBack, (FrozenMeditationAudio) this.third, this.count, this.limit, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SubscriptionPlanContentKt.invokeSubscriptionPlanContent(this.position, (BillingState) this.state, this.onClick, (Function2) this.first, (Function2) this.second, (Function1) this.third, this.onBack, this.count, this.limit, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes kind 1, so only the subscription branch is reachable. The two Function2 values go to
     * first and second, and the Function1 goes to third.
     */
    public SoloMeditationPlayerComposer(int i, BillingState billingState, Function0 function0, Function2 function2, Function2 function22, Function1 function1, Function0 function02, int i2, int i3) {
        this.kind = 1;
        this.position = i;
        this.state = billingState;
        this.onClick = function0;
        this.first = function2;
        this.second = function22;
        this.third = function1;
        this.onBack = function02;
        this.count = i2;
        this.limit = i3;
    }
}
