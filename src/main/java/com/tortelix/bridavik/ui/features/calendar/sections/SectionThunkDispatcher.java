/*
 * Binds one MutableState to a branch number so the pair can be handed around as a no-argument
 * function. On each invoke the stored state is passed, as the only argument, to one of 30 static
 * functions picked by caseIndex, and that function's result is returned. Both fields are final, so
 * one instance keeps the same target and state for its whole life.
 */
package com.tortelix.bridavik.ui.features.calendar.sections;

import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownScreenKt;
import com.tortelix.bridavik.ui.features.home.components.WheelTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageSaveActionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenshotKt;
import com.tortelix.bridavik.ui.features.profile.screens.LocalRecoverySectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

// Runs one of several state callbacks, selected by caseIndex.
public final class SectionThunkDispatcher implements Function0 {
    /**
     * Values 0 through 28 pick a named branch; 29 and every other int, negative or larger, run the
     * default branch.
     */
    public final int caseIndex;
    public final MutableState input;

    /**
     * Unlike SectionArgsDispatcher, the index comes first here and there are no flags; the same
     * MutableState reference is stored, so the caller and the called function share one value
     * holder.
     */
    public SectionThunkDispatcher(int caseIndex, MutableState mutableState) {
        this.caseIndex = caseIndex;
        this.input = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both fields are read into locals once so each branch is a single call; for instance
        // caseIndex 7 calls WheelTimePickerDialogKt.e with the stored state, while caseIndex 6
        // calls WheelTimePickerDialogKt.n on that same state.
        int index = this.caseIndex;
        MutableState mutableState = this.input;
        switch (index) {
            case 0:
                return StatisticsSectionKt.e(mutableState);
            case 1:
                return StatisticsSectionKt.a(mutableState);
            case 2:
                return VictoryCalendarSectionKt.q(mutableState);
            case 3:
                return VictoryCalendarSectionKt.g(mutableState);
            case 4:
                return DiaryScreenKt.g(mutableState);
            case 5:
                return EmergencyCooldownScreenKt.a(mutableState);
            case 6:
                return WheelTimePickerDialogKt.n(mutableState);
            case 7:
                return WheelTimePickerDialogKt.e(mutableState);
            case 8:
                return WheelTimePickerDialogKt.m(mutableState);
            case 9:
                return WheelTimePickerDialogKt.k(mutableState);
            case 10:
                return HomeScreenKt.l(mutableState);
            case 11:
                return HomeScreenKt.f(mutableState);
            case 12:
                return YearReasonsScreenKt.q(mutableState);
            case 13:
                return YearReasonsScreenKt.j(mutableState);
            case 14:
                return HomeAchievementImageSaveActionKt.n(mutableState);
            case 15:
                return HomePrimaryRecommendationCardKt.u(mutableState);
            case 16:
                return CloudSyncScreenKt.c(mutableState);
            case 17:
                return FeedbackConversationScreenKt.s(mutableState);
            case 18:
                return FeedbackConversationScreenKt.d(mutableState);
            case 19:
                return FeedbackConversationScreenKt.l(mutableState);
            case 20:
                return FeedbackConversationScreenKt.y(mutableState);
            case 21:
                return FeedbackConversationScreenKt.x(mutableState);
            case 22:
                return FeedbackScreenshotKt.j(mutableState);
            case 23:
                return FeedbackScreenshotKt.f(mutableState);
            case 24:
                return FeedbackScreenshotKt.k(mutableState);
            case 25:
                return LocalRecoverySectionKt.h(mutableState);
            case 26:
                return LocalRecoverySectionKt.f(mutableState);
            case 27:
                return LocalRecoverySectionKt.b(mutableState);
            case 28:
                return ProfileAnnualSurveyEditorKt.k(mutableState);
            // Reached for index 29 and for any out-of-range index, so a wrong index still calls
            // ProfileAnnualSurveyEditorKt.e instead of raising an error.
            default:
                return ProfileAnnualSurveyEditorKt.e(mutableState);
        }
    }
}
