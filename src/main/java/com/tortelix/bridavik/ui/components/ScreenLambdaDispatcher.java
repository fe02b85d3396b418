/*
 * Stores one int of flags and a kind selector, and on invoke routes both arguments to one static
 * function picked by kind. Kinds 0 and 3 to 28, plus any unlisted value through the default
 * branch, treat the arguments as a Composer and an Integer and call a restart function with
 * changedFlags first. Kinds 1 and 2 instead treat them as a List and a SelectionContext and call a
 * selector. Because invoke casts without checking, a caller must pass argument types that match
 * the kind it built.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.activity.config.SelectionContext;
import com.tortelix.bridavik.ui.features.activity.config.SelectorBuilder;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiReportComponentsKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiSurveyContentKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiVisualsKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewCommonComponentsKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewUserServiceTestSectionKt;
import com.tortelix.bridavik.ui.features.aicoach.screens.AiCoachScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.report.WeeklyReportLoadingOverlayKt;
import com.tortelix.bridavik.ui.features.appdata.report.WeeklyReportScreenKt;
import com.tortelix.bridavik.ui.features.appdata.report.WeeklyUsageEchartsViewKt;
import com.tortelix.bridavik.ui.features.auth.components.CommonComponentsKt;
import com.tortelix.bridavik.ui.features.auth.components.MainContentComponentsKt;
import com.tortelix.bridavik.ui.features.auth.components.ThemeSectionsKt;

import java.util.List;

import androidx.compose.runtime.Composer;

/** Calls one of several screen callbacks, chosen by {@code kind}, passing the captured flags. */
public final class ScreenLambdaDispatcher
implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the target in invoke; it is final, so one instance keeps calling the same function
     * for its whole life.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument of every target whatever the kind; for kinds 1 and 2
     * it is the int handed to selectByIndex or selectByLimit.
     */
    public final int changedFlags;

    /**
     * Takes changedFlags before kind; swapping the two ints would quietly route to another target,
     * since any int is accepted as a kind.
     */
    public ScreenLambdaDispatcher(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each case returns directly, so only kind 0 gets past the switch to the agreement dialog
        // call at the end.
        switch (this.kind) {
            default: {
                // Reached by any kind outside 0 to 28, such as 29 or a negative value, so a kind
                // added without its own case would render the theme footer.
                return ThemeSectionsKt.themeFooterRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            // Kinds 24 to 28 and the default branch all call functions from the theme sections
            // file.
            case 28: {
                return ThemeSectionsKt.themePreviewRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 27: {
                return ThemeSectionsKt.themeFontSectionRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 26: {
                return ThemeSectionsKt.themeModeSectionRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 25: {
                return ThemeSectionsKt.themeColorSectionRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 24: {
                return ThemeSectionsKt.themeHeaderRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 23: {
                return MainContentComponentsKt.mainAgreementRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 22: {
                return MainContentComponentsKt.mainActionsRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 21: {
                return MainContentComponentsKt.mainLogoRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 20: {
                return MainContentComponentsKt.mainSubtitleRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 19: {
                return MainContentComponentsKt.mainTitleRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 18: {
                return CommonComponentsKt.commonFooterRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 17: {
                return CommonComponentsKt.commonHeaderRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 16: {
                return WeeklyUsageEchartsViewKt.weeklyUsageChartRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 15: {
                return WeeklyReportScreenKt.weeklyReportContentRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 14: {
                return WeeklyReportLoadingOverlayKt.loadingOverlayRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 13: {
                return NightReminderSettingsComponentsKt.nightReminderSettingsRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 12: {
                return AiCoachScreenKt.aiCoachContentRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 11: {
                return ActivityOverviewUserServiceTestSectionKt.userServiceTestSectionRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 10: {
                return ActivityOverviewCommonComponentsKt.overviewFooterRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 9: {
                return ActivityOverviewCommonComponentsKt.overviewHeaderRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 8: {
                return Deep_reflectionScreenKt.reflectionContentRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 7: {
                return Deep_reflectionScreenKt.reflectionHeaderRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 6: {
                return Deep_reflectionCompleteScreenKt.completeScreenRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 5: {
                return DeepReflectionAiVisualsKt.aiVisualsRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 4: {
                return DeepReflectionAiSurveyContentKt.aiSurveyContentRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            case 3: {
                return DeepReflectionAiReportComponentsKt.aiReportContentRestart(this.changedFlags, (Composer)first, (Integer)second);
            }
            // Unlike the other kinds, first must be a List and second a SelectionContext here; a
            // Composer or an Integer in those positions fails the cast with a ClassCastException.
            case 2: {
                return SelectorBuilder.selectByLimit(this.changedFlags, (List)first, (SelectionContext)second);
            }
            // Calls selectByIndex with the same argument casts as kind 2.
            case 1: {
                return SelectorBuilder.selectByIndex(this.changedFlags, (List)first, (SelectionContext)second);
            }
            // An empty case with no body, so kind 0 exits the switch and falls to the return
            // below.
            case 0: 
        }
        return AgreementDialogKt.agreementDialogRestart(this.changedFlags, (Composer)first, (Integer)second);
    }
}
