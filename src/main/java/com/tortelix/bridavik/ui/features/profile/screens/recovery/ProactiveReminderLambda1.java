/*
 * Turns a reminder into a one-argument function that a DisposableEffect runs with its scope. Index
 * 0 hands the reminder and scope to the moment screen's reminderEffect, and any other index hands
 * them to the section's reminderEffect.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance;

import kotlin.jvm.functions.Function1;

public final class ProactiveReminderLambda1 implements Function1 {
    public final int index;
    public final ProactiveReminderInstance reminder;

    public ProactiveReminderLambda1(ProactiveReminderInstance proactiveReminderInstance, int i) {
        this.index = i;
        this.reminder = proactiveReminderInstance;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // The cast throws ClassCastException if the argument is not a
                // DisposableEffectScope.
                return ProactiveProtectionMomentScreenKt.reminderEffect(this.reminder, (androidx.compose.runtime.DisposableEffectScope) obj);
            default:
                return ProactiveProtectionSectionKt.reminderEffect(this.reminder, (androidx.compose.runtime.DisposableEffectScope) obj);
        }
    }
}
