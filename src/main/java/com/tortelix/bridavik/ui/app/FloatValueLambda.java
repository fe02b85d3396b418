/*
 * A Function0 that holds a float and, when invoked, passes it to one of eight progressValue
 * functions chosen by kind and returns the result boxed as a Float. kind picks the screen or
 * component whose progressValue is used, from the update experience to the relapse prediction
 * screen.
 */
package com.tortelix.bridavik.ui.app;

import com.bridavik.ui.features.activity.components.ActivityDetailComponentsKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionScreenKt;
import com.tortelix.bridavik.ui.features.appdata.report.WeeklyReportDataStatusCardKt;
import com.tortelix.bridavik.ui.features.appdata.sections.AppUsageSectionKt;
import com.tortelix.bridavik.ui.features.auth.screens.QuizQuestionsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.AchievementsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.RelapseProbabilityPredictionScreenKt;

public final class FloatValueLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    /**
     * The float is stored as given, and each invoke passes that same value again.
     */
    public FloatValueLambda(int i, float value) {
        kind = i;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Float.valueOf is needed because Function0 returns Object, so each primitive float result
        // is boxed before it is returned.
        switch (kind) {
            case 0:
                return Float.valueOf(UpdateExperienceKt.progressValue(value));
            case 1:
                return Float.valueOf(ActivityDetailComponentsKt.progressValue(value));
            case 2:
                return Float.valueOf(Deep_reflectionScreenKt.progressValue(value));
            case 3:
                return Float.valueOf(WeeklyReportDataStatusCardKt.progressValue(value));
            case 4:
                return Float.valueOf(AppUsageSectionKt.progressValue(value));
            case 5:
                return Float.valueOf(QuizQuestionsScreenKt.progressValue(value));
            case 6:
                return Float.valueOf(AchievementsScreenKt.progressValue(value));
            // Kind 7 and any value not matched above use the relapse prediction screen's
            // progressValue.
            default:
                return Float.valueOf(RelapseProbabilityPredictionScreenKt.progressValue(value));
        }
    }
    public final float value;
}
