/*
 * Maps an integer selector to one of thirty composable content functions from several screens'
 * singleton holders, so one Function2 type can stand in for each of them. invoke receives the
 * Compose Composer and the changed bitmask as boxed objects, unboxes them, and passes both
 * unchanged to the chosen content function, returning whatever that function returns. The selector
 * is fixed at construction, so each instance renders the same content every time it is invoked.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen;

import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.ComposableSingletons$WriteAboutYourDayScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.biography.ComposableSingletons$BiographyScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.ComposableSingletons$BrainTrainingScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.ComposableSingletons$BrainTrainingScreenPlayerKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ComposableSingletons$ChooseYourPathPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ComposableSingletons$ChooseYourPathyScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.ComposableSingletons$DeepBreathingScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.ComposableSingletons$DeepReflectionAnalysisChoiceScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.ComposableSingletons$Deep_reflectionAISurveryKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.ComposableSingletons$RelapseRecoveryNextScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.ComposableSingletons$SuccessStoryScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ComposableSingletons$ActivityOverviewUserServiceTestSectionKt;
import com.tortelix.bridavik.ui.features.aicoach.screens.ComposableSingletons$AiCoachScreenKt;
import com.tortelix.bridavik.ui.features.appdata.detail.ComposableSingletons$AppDetailScreenKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

// Shared composable content lambda; kind selects which singleton content is rendered.
public final class ThoughtControlComposableDispatcher implements Function2 {
    /**
     * Selects the content in invoke. Values 0 to 28 each have their own branch, and every other
     * value, negatives included, falls to the app detail back button content.
     */
    public final int kind;

    public ThoughtControlComposableDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast before the switch, so a wrong argument type fails with
        // ClassCastException before any content function is called.
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // The changed value is the Compose bitmask passed through to the content; unboxing a null
        // second argument throws NullPointerException.
        int changed = ((Integer) obj2).intValue();
        switch (kind) {
            // Kinds 0 to 2 render the thought control screen's own content; the remaining kinds
            // use this dispatcher for other screens' singleton content.
            case 0:
                return ComposableSingletons$ThoughtControlScreenKt.invokeEmptyContent(composer, changed);
            case 1:
                return ComposableSingletons$ThoughtControlScreenKt.invokeBrainIcon(composer, changed);
            case 2:
                return ComposableSingletons$ThoughtControlScreenKt.invokeTargetIcon(composer, changed);
            case 3:
                // Kinds 3 to 7 cover the diary screen content, from its back button through to its
                // placeholder content.
                return ComposableSingletons$WriteAboutYourDayScreenKt.backButton(composer, changed);
            case 4:
                return ComposableSingletons$WriteAboutYourDayScreenKt.diaryTitleLabel(composer, changed);
            case 5:
                return ComposableSingletons$WriteAboutYourDayScreenKt.dayNameHintLabel(composer, changed);
            case 6:
                return ComposableSingletons$WriteAboutYourDayScreenKt.diaryContentLabel(composer, changed);
            case 7:
                return ComposableSingletons$WriteAboutYourDayScreenKt.diaryPlaceholderContent(composer, changed);
            case 8:
                // Kinds 8 to 10 belong to the biography screen, 11 and 12 to brain training, and
                // 13 to 16 to the choose-your-path screens.
                return ComposableSingletons$BiographyScreenKt.placeholderContent(composer, changed);
            case 9:
                return ComposableSingletons$BiographyScreenKt.strengthEmojiContent(composer, changed);
            case 10:
                return ComposableSingletons$BiographyScreenKt.starEmojiContent(composer, changed);
            case 11:
                return ComposableSingletons$BrainTrainingScreenKt.backButtonContent(composer, changed);
            case 12:
                return ComposableSingletons$BrainTrainingScreenPlayerKt.playerBackButtonContent(composer, changed);
            case 13:
                return ComposableSingletons$ChooseYourPathPlayerScreenKt.getBackButtonContent(composer, changed);
            case 14:
                return ComposableSingletons$ChooseYourPathyScreenKt.getEmptyContent(composer, changed);
            case 15:
                return ComposableSingletons$ChooseYourPathyScreenKt.getFlexedBicepsContent(composer, changed);
            case 16:
                return ComposableSingletons$ChooseYourPathyScreenKt.getStarContent(composer, changed);
            case 17:
                // Kinds 17 and 18 serve deep breathing, and kinds 19 to 21 each call the
                // renderContent function of a different deep reflection holder.
                return ComposableSingletons$DeepBreathingScreenKt.getEmptyContent(composer, changed);
            case 18:
                return ComposableSingletons$DeepBreathingScreenKt.getBackButtonContent(composer, changed);
            case 19:
                return ComposableSingletons$DeepReflectionAnalysisChoiceScreenKt.renderContent(composer, changed);
            case 20:
                return ComposableSingletons$Deep_reflectionAISurveryKt.renderContent(composer, changed);
            case 21:
                return ComposableSingletons$RelapseRecoveryNextScreenKt.renderContent(composer, changed);
            case 22:
                // Kinds 22 to 24 serve the success story screen, 25 and 26 the activity overview
                // test section, and 27 and 28 the AI coach screen.
                return ComposableSingletons$SuccessStoryScreenKt.emptyContent(composer, changed);
            case 23:
                return ComposableSingletons$SuccessStoryScreenKt.emojiLabelContent(composer, changed);
            case 24:
                return ComposableSingletons$SuccessStoryScreenKt.starLabelContent(composer, changed);
            case 25:
                return ComposableSingletons$ActivityOverviewUserServiceTestSectionKt.renderAdjustLabel(composer, changed);
            case 26:
                return ComposableSingletons$ActivityOverviewUserServiceTestSectionKt.renderIntegerHint(composer, changed);
            case 27:
                return ComposableSingletons$AiCoachScreenKt.titleContent(composer, changed);
            case 28:
                return ComposableSingletons$AiCoachScreenKt.placeholderContent(composer, changed);
            default:
                // Kind 29 and any unlisted value reach this branch, so an out-of-range selector
                // renders the app detail back button instead of failing.
                return ComposableSingletons$AppDetailScreenKt.backButtonContent(composer, changed);
        }
    }
}
