/*
 * Wraps the arguments of one of eight screen composables so Compose can call that screen again
 * with the same values through a two-argument lambda taking the Composer and an Integer. invoke
 * casts those two once, before the switch. It then forwards modifier, index, title,
 * onSessionSelected, changed and defaults, followed by the Composer and the int, to the selected
 * screen's recompose function. Seven activity screens have their own case, and the home status
 * section takes the default branch.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.GainWisdomScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeStatusSectionKt;

import androidx.compose.ui.Modifier;

public final class TrainingScreenLayoutDispatcher implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final Modifier modifier;
    public final int index;
    public final String title;
    public final kotlin.jvm.functions.Function0 onSessionSelected;
    public final int changed;
    public final int defaults;

    /**
     * Fixes selector to 7, which has no case in the switch, so instances built here always run
     * HomeStatusSectionKt.recompose through the default branch. Its parameter order differs from
     * the other constructor, but every value lands in the field that invoke reads.
     */
    public TrainingScreenLayoutDispatcher(int index, int changed, int defaults, kotlin.jvm.functions.Function0 onSessionSelected, Modifier modifier, String title) {
        this.selector = 7;
        this.title = title;
        this.index = index;
        this.onSessionSelected = onSessionSelected;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The general form, in which selector is the last of four int parameters, after changed and
     * defaults.
     */
    public TrainingScreenLayoutDispatcher(Modifier modifier, int i2, String str, kotlin.jvm.functions.Function0 function0, int i3, int i4, int i5) {
        this.selector = i5;
        this.modifier = modifier;
        this.index = i2;
        this.title = str;
        this.onSessionSelected = function0;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting before the switch means a non-Composer obj or a null obj2 fails here for every
        // selector, before any screen is called.
        androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        // selector picks which screen is recomposed
        switch (this.selector) {
            case 0:
                return EmotionalTrainningScreenKt.recompose(this.modifier, this.index, this.title, this.onSessionSelected, this.changed, this.defaults, it, intValue);
            case 1:
                return GainWisdomScreenKt.recompose(this.modifier, this.index, this.title, this.onSessionSelected, this.changed, this.defaults, it, intValue);
            case 2:
                return PositiveAudioScreenKt.recompose(this.modifier, this.index, this.title, this.onSessionSelected, this.changed, this.defaults, it, intValue);
            case 3:
                return SleepSoundScreenKt.recompose(this.modifier, this.index, this.title, this.onSessionSelected, this.changed, this.defaults, it, intValue);
            case 4:
                return SoloMeditationScreenKt.recompose(this.modifier, this.index, this.title, this.onSessionSelected, this.changed, this.defaults, it, intValue);
            case 5:
                return BiographyScreenKt.recompose(this.modifier, this.index, this.title, this.onSessionSelected, this.changed, this.defaults, it, intValue);
            case 6:
                return SuccessStoryScreenKt.recompose(this.modifier, this.index, this.title, this.onSessionSelected, this.changed, this.defaults, it, intValue);
            default:
                return HomeStatusSectionKt.recompose(this.modifier, this.index, this.title, this.onSessionSelected, this.changed, this.defaults, it, intValue);
        }
    }
}
