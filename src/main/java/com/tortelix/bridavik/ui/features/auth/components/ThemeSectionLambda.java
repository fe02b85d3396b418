/*
 * Routes a recomposition call to one of thirty composable functions that each take a single int
 * plus a composer and a changed value. The int captured as option and the kind chosen at
 * construction stay fixed; invoke receives the composer and the changed flags and forwards them
 * with option to the function that kind selects. Kinds 0 to 28 each map to one function, and every
 * other value, negative or 29 and above, reaches the footer-loading call at the end.
 */
package com.tortelix.bridavik.ui.features.auth.components;

import com.tortelix.bridavik.ui.features.auth.screens.AddictionStatsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.AssessmentCompleteScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.CommitmentScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.DependencyScoreScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.MotivationGoalsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.NameInputScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.NotificationPermissionScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.PersonalStatsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.QuizIntroScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.QuizQuestionsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsRecoveryScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsSelectionScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.WelcomeScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.YouAreNotAloneScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionHeroComponentsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.course.screens.CourseScreenKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyContentScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumUserProfileScreenKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ThemeSectionLambda implements Function2 {
    /**
     * Chooses the target function; only 0 to 28 match a case.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument of whichever function kind picks.
     */
    public final int option;

    /**
     * Takes the value first and kind second, the reverse of the field order, so callers pass the
     * int before the selector.
     */
    public ThemeSectionLambda(int value, int kind) {
        this.kind = kind;
        this.option = value;
    }

    @Override
    public final Object invoke(Object changed, Object composer) {
        int value = ((Integer) composer).intValue();
        int kind = this.kind;
        Composer currentComposer = (Composer) changed;
        switch (kind) {
            // Kinds 0 to 2 go to the theme section functions in this package.
            case 0: {
                return ThemeSectionsKt.invokeConquerYourselfSection(this.option, currentComposer, value);
            }
            case 1: {
                return ThemeSectionsKt.invokeControlBenefitsList(this.option, currentComposer, value);
            }
            case 2: {
                return ThemeSectionsKt.invokeControlSection(this.option, currentComposer, value);
            }
            // Kinds 3 through 19 reach the onboarding screen files; all but 11, 14 and 18 call a
            // starfield background function, and the quiz intro, symptoms recovery and
            // you-are-not-alone screens each get two kinds.
            case 3: {
                return AddictionStatsScreenKt.invokeStarfieldBackground(this.option, currentComposer, value);
            }
            case 4: {
                return AssessmentCompleteScreenKt.invokeStarfieldBackground(this.option, currentComposer, value);
            }
            case 5: {
                return CommitmentScreenKt.starfieldBackgroundRetain(this.option, currentComposer, value);
            }
            case 6: {
                return DependencyScoreScreenKt.starfieldBackground(this.option, currentComposer, value);
            }
            case 7: {
                return MotivationGoalsScreenKt.recomposeStarfieldBackground(this.option, currentComposer, value);
            }
            case 8: {
                return NameInputScreenKt.renderStarfieldBackground(this.option, currentComposer, value);
            }
            case 9: {
                return NotificationPermissionScreenKt.updateStarfieldBackground(this.option, currentComposer, value);
            }
            case 10: {
                return PersonalStatsScreenKt.invokeStarfieldBackground(this.option, currentComposer, value);
            }
            case 11: {
                return QuizIntroScreenKt.recomposeQuizIconDisplay(this.option, currentComposer, value);
            }
            case 12: {
                return QuizIntroScreenKt.recomposeStarfieldBackground(this.option, currentComposer, value);
            }
            case 13: {
                return QuizQuestionsScreenKt.renderStarfield(this.option, currentComposer, value);
            }
            case 14: {
                return SymptomsRecoveryScreenKt.invokeMilestonesSection(this.option, currentComposer, value);
            }
            case 15: {
                return SymptomsRecoveryScreenKt.invokeStarfieldBackground(this.option, currentComposer, value);
            }
            case 16: {
                return SymptomsSelectionScreenKt.StarfieldBackgroundUpdate(this.option, currentComposer, value);
            }
            case 17: {
                return WelcomeScreenKt.starfieldBackgroundRecompose(this.option, currentComposer, value);
            }
            case 18: {
                return YouAreNotAloneScreenKt.restartCommunityStatsCard(this.option, currentComposer, value);
            }
            case 19: {
                return YouAreNotAloneScreenKt.restartStarfieldBackground(this.option, currentComposer, value);
            }
            // Kinds 20 to 22 cover the three subscription hero pieces: headline, footer commitment
            // row and description.
            case 20: {
                return SubscriptionHeroComponentsKt.HeadlineSectionRestart(this.option, currentComposer, value);
            }
            case 21: {
                return SubscriptionHeroComponentsKt.FooterCommitmentRowRestart(this.option, currentComposer, value);
            }
            case 22: {
                return SubscriptionHeroComponentsKt.DescriptionSectionRestart(this.option, currentComposer, value);
            }
            // Kinds 23 and 24 reach calendar code, a legend line in the check-in detail screen and
            // the weekday row of the victory calendar.
            case 23: {
                return CheckinRecordDetailScreenKt.showLegendLine(this.option, currentComposer, value);
            }
            case 24: {
                return VictoryCalendarSectionKt.rebuildWeekdayRow(this.option, currentComposer, value);
            }
            // Kinds 25 and 26 call the preview functions of the course and diary screens.
            case 25: {
                return CourseScreenKt.invokeCourseScreenPreview(this.option, currentComposer, value);
            }
            case 26: {
                return DiaryScreenKt.PreviewDiaryScreen(this.option, currentComposer, value);
            }
            // Kinds 27 and 28, together with the fallback below, all come from forum screens.
            case 27: {
                return ForumMyContentScreenKt.renderCenteredLoading(this.option, currentComposer, value);
            }
            case 28: {
                return ForumUserProfileScreenKt.renderEndText(this.option, currentComposer, value);
            }
        }
        // Any kind not matched above, for example 29 or -1, renders the forum profile footer
        // loading state.
        return ForumUserProfileScreenKt.renderFooterLoading(this.option, currentComposer, value);
    }
}
