/*
 * Dispatches a Compose content call to one of thirty static content lambdas spread across many
 * activity screens, choosing the target by an integer fixed when the object is built. Each call
 * casts its three untyped arguments to a layout scope, a Composer and an Integer, and returns
 * whatever the chosen lambda returns, so one class can stand in for many distinct Function3
 * instances. Most targets take a RowScope, but kind 25 and the default take a ColumnScope and kind
 * 27 takes a u_2, so the caller must pass the scope type that matches the kind. No state is shared
 * beyond the immutable kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter.ComposableSingletons$ReadVictoryLetterCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter.ComposableSingletons$ReadVictoryLetterScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ComposableSingletons$ScarefulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ComposableSingletons$ScientificSelfDisciplineVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.ComposableSingletons$SleepSoundCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.ComposableSingletons$SleepSoundPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.ComposableSingletons$SoloMeditationCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.ComposableSingletons$SoloMeditationPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.ComposableSingletons$SpeakerVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ComposableSingletons$ThoughtControlCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ComposableSingletons$ThoughtControlPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.ComposableSingletons$WhiteBoneContemplationVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.ComposableSingletons$EarlyRiseCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.ComposableSingletons$WriteAboutYourDayLetterCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.biography.ComposableSingletons$BiographyCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.biography.ComposableSingletons$BiographyPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.ComposableSingletons$BrainTrainingCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.ComposableSingletons$BrainTrainingScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.ComposableSingletons$BrainTrainingScreenPlayerKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ComposableSingletons$ChooseYourPathCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.ComposableSingletons$DeepBreathingExerciseScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.ComposableSingletons$DeepBreathingScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.ComposableSingletons$DeepReflectionAiReportComponentsKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.ComposableSingletons$DeepReflectionAiSurveyContentKt;

import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;

import androidx.compose.runtime.Composer;

/**
 * Holds no mutable state, so a single instance can be invoked repeatedly and always reaches the
 * same target.
 */
public final class PositiveAudioComposableDispatcher implements Function3 {
    /**
     * Case selector: values 0 through 28 each map to their own target, and every other value,
     * including negatives and anything above 28, reaches the default branch rather than failing.
     */
    public final int kind;

    /**
     * Stores the selector without range checks, so an out-of-range value shows up only when invoke
     * falls through to the default target.
     */
    public PositiveAudioComposableDispatcher(int i) {
        kind = i;
    }

    // Forwards (scope, composer, changed) to the composable lambda selected by kind
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts happen inside each branch, so passing the wrong scope type for the chosen kind
        // throws ClassCastException at call time, not at construction. For example, kind 8 with a
        // RowScope, a Composer and 0 calls the solo meditation player's lambda3Content with those
        // three values.
        switch (kind) {
            case 0:
                // Kind 0 is the only target held in this package's own singleton class, which is
                // why it needs no import.
                return ComposableSingletons$PositiveAudioPlayerScreenKt.playerButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ComposableSingletons$ReadVictoryLetterCompleteScreenKt.textButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return ComposableSingletons$ReadVictoryLetterScreenKt.buttonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ComposableSingletons$ScarefulVideoCompleteScreenKt.continueButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return ComposableSingletons$ScientificSelfDisciplineVideoCompleteScreenKt.completeButtonContent((RowScope) obj, (Composer) obj2,
                        (Integer) obj3);
            case 5:
                return ComposableSingletons$SleepSoundCompleteScreenKt.ContinueButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return ComposableSingletons$SleepSoundPlayerScreenKt.CancelButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return ComposableSingletons$SoloMeditationCompleteScreenKt.continueButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                // Kinds 8 and 9 use the same holder class but different lambdas, so swapping the
                // two numbers changes which content is called; kinds 12 and 13 and kinds 18 and 19
                // pair up the same way.
                return ComposableSingletons$SoloMeditationPlayerScreenKt.lambda3Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return ComposableSingletons$SoloMeditationPlayerScreenKt.lambda4Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return ComposableSingletons$SpeakerVideoCompleteScreenKt.continueButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return ComposableSingletons$ThoughtControlCompleteScreenKt.lambda4Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return ComposableSingletons$ThoughtControlPlayerScreenKt.lambda2Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return ComposableSingletons$ThoughtControlPlayerScreenKt.lambda3Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return ComposableSingletons$WhiteBoneContemplationVideoCompleteScreenKt.returnButton((RowScope) obj, (Composer) obj2,
                        (Integer) obj3);
            case 15:
                // Kinds 15 and 16 share the method name textButtonContent with kind 1, but each
                // lives in a different holder class, so the number alone picks the screen.
                return ComposableSingletons$EarlyRiseCompleteScreenKt.textButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return ComposableSingletons$WriteAboutYourDayLetterCompleteScreenKt.textButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return ComposableSingletons$BiographyCompleteScreenKt.continueButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return ComposableSingletons$BiographyPlayerScreenKt.lambda5Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return ComposableSingletons$BiographyPlayerScreenKt.lambda6Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return ComposableSingletons$BrainTrainingCompleteScreenKt.continueButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return ComposableSingletons$BrainTrainingScreenKt.lambda5Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                // Same method name as kind 21 but a different holder class, so the two kinds reach
                // different functions.
                return ComposableSingletons$BrainTrainingScreenPlayerKt.lambda5Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return ComposableSingletons$ChooseYourPathCompleteScreenKt.lambda5Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                return ComposableSingletons$DeepBreathingExerciseScreenKt.lambda2Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                // Unlike its neighbours, kind 25 requires a ColumnScope; kind 26 goes to the same
                // holder class but expects a RowScope.
                return ComposableSingletons$DeepBreathingScreenKt.lambda3Content((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return ComposableSingletons$DeepBreathingScreenKt.lambda4Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                // Kind 27 is the only branch whose first argument is cast to u_2.
                return ComposableSingletons$DeepReflectionAiReportComponentsKt.lambda1Content((u_2) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                return ComposableSingletons$DeepReflectionAiReportComponentsKt.lambda2Content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                // Reached by kind 29 and by every unlisted value, and it expects a ColumnScope, so
                // a stray kind called with a RowScope argument fails with ClassCastException.
                return ComposableSingletons$DeepReflectionAiSurveyContentKt.lambda1Content((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
