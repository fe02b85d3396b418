/*
 * No-argument supplier that returns a default value or callback for one of thirty cases chosen by
 * kind. The values come from static functions on ActivityConfigDefaults and on several activity
 * screen files. Each instance is bound to a single kind at construction, so callers create one
 * supplier object per default they need. Nothing is cached: every invoke call runs the chosen
 * function again, so whether the result is shared or fresh depends on that function.
 */
package com.tortelix.bridavik.ui.features.activity.config;

import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.GainWisdomScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiSurveyContentKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionAISurveryKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewCommonComponentsKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewUserServiceTestSectionKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityScreenKt;

public final class ActivityDefaultsSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke and, being final, stays the same for the instance's lifetime.
     */
    public final int kind;

    /**
     * Any int is accepted; values outside 0 to 28 are not rejected but fall through to the default
     * branch.
     */
    public ActivityDefaultsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 8 read from ActivityConfigDefaults. Cases 9 to 28 and the default each read
        // from a screen-specific file, and most screens supply two consecutive cases.
        switch (kind) {
            case 0:
                // The result is returned as a plain Object. Callers must cast it to whatever type
                // the chosen function produces, and that type differs between cases.
                return ActivityConfigDefaults.readHandlerE();
            case 1:
                return ActivityConfigDefaults.emitHandlerQ();
            case 2:
                return ActivityConfigDefaults.showHandlerJ();
            case 3:
                return ActivityConfigDefaults.saveHandlerO();
            case 4:
                return ActivityConfigDefaults.buildHandlerG();
            case 5:
                return ActivityConfigDefaults.resolveHandlerA();
            case 6:
                return ActivityConfigDefaults.listHandlerL();
            case 7:
                return ActivityConfigDefaults.applyHandlerV();
            case 8:
                return ActivityConfigDefaults.createHandlerF();
            case 9:
                return DopamineCheckCompleteScreenKt.emptyCallback();
            case 10:
                return EmotionalTrainningScreenKt.doNothing();
            case 11:
                return EmotionalTrainningScreenKt.createBooleanState();
            case 12:
                return GainWisdomScreenKt.createPreloadingState();
            case 13:
                return GainWisdomScreenKt.emptyAction();
            case 14:
                return PositiveAudioScreenKt.rememberPreloadingState();
            case 15:
                return PositiveAudioScreenKt.noOpAction();
            case 16:
                return SleepSoundScreenKt.emptyAction();
            case 17:
                return SleepSoundScreenKt.createBooleanState();
            case 18:
                return SoloMeditationScreenKt.createLoadingState();
            case 19:
                return SoloMeditationScreenKt.noOpAction();
            case 20:
                return BiographyScreenKt.doNothing();
            case 21:
                return BiographyScreenKt.createBooleanState();
            case 22:
                return DeepReflectionAiSurveyContentKt.unitFraction();
            case 23:
                return Deep_reflectionAISurveryKt.emptyAction();
            case 24:
                return Deep_reflectionScreenKt.emptyAction();
            case 25:
                return SuccessStoryScreenKt.rememberLoadingFlag();
            case 26:
                return SuccessStoryScreenKt.noOpAction();
            case 27:
                return ActivityOverviewCommonComponentsKt.outlinedPillClickNoop();
            case 28:
                return ActivityOverviewUserServiceTestSectionKt.createErrorMessageState();
            // Kind 29, or any unlisted value such as -1 or 42, returns
            // ActivityScreenKt.ignoreMainContentEvent(), so an unexpected kind yields this value
            // without failing.
            default:
                return ActivityScreenKt.ignoreMainContentEvent();
        }
    }
}
