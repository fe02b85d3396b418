/*
 * Holds a title string, an int and a selector so one Function3 can serve as the content lambda of
 * nine different screens. Compose calls invoke with a scope receiver, the Composer and an Integer.
 * invoke casts these, unboxes the Integer and passes them, after the stored title and yearLimit,
 * to the selected screen's cardContent or buttonContent. Only the receiver type differs between
 * branches: RowScope for selector 7 and ColumnScope for all others.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.GainWisdomScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.home.screens.RelapseProbabilityPredictionScreenKt;

public final class TrainingScreenContentDispatcher implements kotlin.jvm.functions.Function3 {
    public final int selector;
    public final String title;
    /**
     * Passed unchanged as the second argument of every target; nothing here reads or bounds its
     * value.
     */
    public final int yearLimit;

    /**
     * The ints arrive with selector last. For example, new TrainingScreenContentDispatcher("t", 5,
     * 2) stores yearLimit 5 and selector 2, so it calls PositiveAudioScreenKt.cardContent("t", 5,
     * ...).
     */
    public TrainingScreenContentDispatcher(String str, int i2, int i3) {
        this.selector = i3;
        this.title = str;
        this.yearLimit = i2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // selector picks which screen's content lambda runs
        switch (this.selector) {
            case 0:
                {
                    // This cast fixes the caller's contract: the branch throws ClassCastException
                    // if the lambda receives anything other than a ColumnScope as its receiver.
                    ColumnScope scope = (ColumnScope) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    // Unboxing means a null obj3 throws NullPointerException here, before the
                    // target is called; every branch does the same.
                    int intValue = (Integer) obj3;
                    return EmotionalTrainningScreenKt.cardContent(this.title, this.yearLimit, scope, composer, intValue);
                }
            case 1:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int intValue = (Integer) obj3;
                    return GainWisdomScreenKt.cardContent(this.title, this.yearLimit, scope, composer, intValue);
                }
            case 2:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int intValue = (Integer) obj3;
                    return PositiveAudioScreenKt.cardContent(this.title, this.yearLimit, scope, composer, intValue);
                }
            case 3:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int intValue = (Integer) obj3;
                    return SleepSoundScreenKt.cardContent(this.title, this.yearLimit, scope, composer, intValue);
                }
            case 4:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int intValue = (Integer) obj3;
                    return SoloMeditationScreenKt.cardContent(this.title, this.yearLimit, scope, composer, intValue);
                }
            case 5:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int intValue = (Integer) obj3;
                    return BiographyScreenKt.cardContent(this.title, this.yearLimit, scope, composer, intValue);
                }
            case 6:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int intValue = (Integer) obj3;
                    return SuccessStoryScreenKt.cardContent(this.title, this.yearLimit, scope, composer, intValue);
                }
            case 7:
                {
                    // Only this branch needs a RowScope, so selector 7 must be paired with a
                    // row-scoped content slot.
                    RowScope scope = (RowScope) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int intValue = (Integer) obj3;
                    return NightReminderSettingsComponentsKt.buttonContent(this.title, this.yearLimit, scope, composer, intValue);
                }
            // Selector 8 and any other value outside 0 to 7 reach this branch.
            default:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int intValue = (Integer) obj3;
                    return RelapseProbabilityPredictionScreenKt.cardContent(this.title, this.yearLimit, scope, composer, intValue);
                }
        }
    }
}
