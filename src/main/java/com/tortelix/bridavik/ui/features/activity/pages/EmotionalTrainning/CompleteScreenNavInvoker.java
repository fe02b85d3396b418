/*
 * Captures a modifier, a label, a navigation manager and two integers. When called with a composer
 * and an int, it forwards them to the recomposeScreen function of one of twenty completion
 * screens, selected by kind. Every branch passes the same seven arguments in the same order, so a
 * new screen needs a case whose callee accepts this argument list. The numbering is separate from
 * CompleteScreenInvoker's: Hypnosis is kind 4 here but kind 2 there, so kind values cannot be
 * shared between the two classes.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo.FightfulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.GainWisdomCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.HarmfulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.HypnosisCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter.ReadVictoryLetterCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ScarefulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.SpeakerVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.EarlyRiseCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.WriteAboutYourDayLetterCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.BrainTrainingCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryCompleteScreenKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

/**
 * 按 kind 分派到各完成页面的重组 lambda。
 */
public final class CompleteScreenNavInvoker implements kotlin.jvm.functions.Function2 {
    public final Modifier source;
    /**
     * index and count are forwarded unchanged as the fourth and fifth arguments, after navigation,
     * and this class does no range check on either.
     */
    public final int index;
    public final String label;
    public final int count;
    public final ActivityNavigationManager navigation;
    /**
     * Values 0 through 18 pick the cases below. Any other value, negative or 19 and above, goes to
     * the success-story screen, so an out-of-range kind still renders a screen.
     */
    public final int kind;

    /**
     * Arguments arrive as source, label, navigation, index, count, kind, which matches neither the
     * field order nor the assignment order. index and count are adjacent ints, so swapping them at
     * a call site still compiles and passes the wrong values.
     */
    public CompleteScreenNavInvoker(Modifier source, String label, ActivityNavigationManager navigation, int index, int count, int kind) {
        this.kind = kind;
        this.source = source;
        this.label = label;
        this.navigation = navigation;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            // Kind 0 is the screen in this package; every other case calls a function imported
            // from a sibling page package.
            case 0:
                return EmotionalTrainningCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return FightfulVideoCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return GainWisdomCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return HarmfulVideoCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return HypnosisCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return PositiveAudioCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return ReadVictoryLetterCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return ScarefulVideoCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return ScientificSelfDisciplineVideoCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return SleepSoundCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 10:
                return SoloMeditationCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 11:
                return SpeakerVideoCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 12:
                return ThoughtControlCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 13:
                return WhiteBoneContemplationVideoCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            // Kinds 14 and 15 both call screens from the WriteAboutYourDay package, so the two
            // adjacent numbers share one feature folder.
            case 14:
                return EarlyRiseCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 15:
                return WriteAboutYourDayLetterCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 16:
                return BiographyCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 17:
                return BrainTrainingCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            case 18:
                return ChooseYourPathCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
            default:
                return SuccessStoryCompleteScreenKt.recomposeScreen(this.source, this.label, this.navigation, this.index, this.count, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
