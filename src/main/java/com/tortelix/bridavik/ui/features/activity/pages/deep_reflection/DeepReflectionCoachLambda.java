/*
 * Turns a two-argument call into a call on one of seven composable functions spread across five
 * screen modules. Two captured ints are passed first, followed by the composer and the unboxed
 * change flags. The variant field, fixed at construction, picks the target: codes 0 to 5 map one
 * to one, and anything else uses the settings function. Each target gets the same argument shape,
 * which lets one class serve them all.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.aicoach.screens.AiCoachScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeStatusSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsComponentsKt;

import kotlin.jvm.functions.Function2;

// Recompose callback; the variant selects the composable to re-invoke.
public final class DeepReflectionCoachLambda implements Function2 {
    /**
     * Passed as the first int to whichever target the variant selects.
     */
    public final int primaryValue;
    /**
     * Passed as the second int, after primaryValue.
     */
    public final int secondaryValue;
    public final int variant;

    /**
     * The variant is the last constructor argument. For example, new DeepReflectionCoachLambda(a,
     * b, 4) calls the unread-badge retainer with a and b.
     */
    public DeepReflectionCoachLambda(int primaryValue, int secondaryValue, int variant) {
        this.variant = variant;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The composer argument must be a Composer and the second argument a non-null Integer,
        // otherwise the cast or the unboxing throws.
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiSurveyContentKt.rerenderWaiting(primaryValue, secondaryValue, (Composer) object, ((Integer) object2).intValue());
            }
            case 1 -> {
                return AiCoachScreenKt.invokeLoadingDot(primaryValue, secondaryValue, (Composer) object, ((Integer) object2).intValue());
            }
            case 2 -> {
                return HomeAchievementImageKt.renderMeditationFallback(primaryValue, secondaryValue, (Composer) object, ((Integer) object2).intValue());
            }
            case 3 -> {
                return HomeStatusSectionKt.renderHomeStatusPanel(primaryValue, secondaryValue, (Composer) object, ((Integer) object2).intValue());
            }
            // Variants 4 and 5 both target the feedback center screen but call two different
            // functions there, so swapping the codes changes the rendering.
            case 4 -> {
                return FeedbackCenterScreenKt.unreadBadgeRetainer(primaryValue, secondaryValue, (Composer) object, ((Integer) object2).intValue());
            }
            case 5 -> {
                return FeedbackCenterScreenKt.unreadBadgeWrapper(primaryValue, secondaryValue, (Composer) object, ((Integer) object2).intValue());
            }
            // Reached for variant 6 and for any other unlisted value, including negatives.
            default -> {
                return SettingsComponentsKt.feedbackSettingsTrailingContent(primaryValue, secondaryValue, (Composer) object, ((Integer) object2).intValue());
            }
        }
    }
}
