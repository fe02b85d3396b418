/*
 * Packs a Function0, a Modifier and two ints for one of five Composer-taking functions, picked by
 * kind when the instance is invoked with a Composer and an Integer. Both constructors set the same
 * fields and differ only in whether the Modifier or the Function0 comes first, so either can serve
 * any kind. Every target receives provider, state, width and height in that order.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.DeepBreathingExerciseScreenKt;
import com.tortelix.bridavik.ui.features.appdata.report.WeeklyReportScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionAchievementPreviewKt;
import com.tortelix.bridavik.ui.features.emergency.components.EmergencyPanicButtonKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ReportScreenLambda implements Function2 {
    public final int kind;
    /**
     * Passed through unchanged as the fourth argument; nothing here reads or checks it.
     */
    public final int height;
    /**
     * Holds the Modifier, which every target receives as its second argument.
     */
    public final Modifier state;
    /**
     * Passed through unchanged as the third argument; nothing here reads or checks it.
     */
    public final int width;
    public final Function0 provider;

    /**
     * Takes the Modifier first; kind is stored as given.
     */
    public ReportScreenLambda(Modifier modifier, Function0 function0, int width, int height, int kind) {
        this.kind = kind;
        this.state = modifier;
        this.provider = function0;
        this.width = width;
        this.height = height;
    }

    /**
     * Sets the same fields as the other constructor but takes the Function0 first; which
     * constructor a caller uses has no effect on invoke.
     */
    public ReportScreenLambda(Function0 function0, Modifier modifier, int width, int height, int kind) {
        this.kind = kind;
        this.provider = function0;
        this.state = modifier;
        this.width = width;
        this.height = height;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 to 3 select their own targets; any other value goes to EmergencyPanicButtonKt.
        switch (this.kind) {
            case 0:
                return VideoActivityPlayerScreenKt.playerBackButton(this.provider, this.state, this.width, this.height, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return DeepBreathingExerciseScreenKt.breathingCircleEntry(this.provider, this.state, this.width, this.height, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return WeeklyReportScreenKt.weeklyReportScreenWrapper(this.provider, this.state, this.width, this.height, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return SubscriptionAchievementPreviewKt.invokePreviewBackButton(this.provider, this.state, this.width, this.height, (Composer) composer, ((Integer) changed).intValue());
            default:
                return EmergencyPanicButtonKt.invokePanicButton(this.provider, this.state, this.width, this.height, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
