/*
 * Forwards a stored Modifier and two ints, together with the Composer and Integer received at
 * invoke, to one of eighteen composables chosen by selector. Every target takes the same five
 * arguments in the same order, so the branches differ only in which function runs.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiVisualsKt;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreenKt;
import com.tortelix.bridavik.ui.features.appdata.permissions.PermissionWarningsKt;
import com.tortelix.bridavik.ui.features.appdata.report.WeeklyReportDataStatusCardKt;
import com.tortelix.bridavik.ui.features.appdata.report.WeeklyUsageChartKt;
import com.tortelix.bridavik.ui.features.appdata.report.WeeklyUsageEchartsViewKt;
import com.tortelix.bridavik.ui.features.auth.screens.NotificationPermissionScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsRecoveryChartKt;
import com.tortelix.bridavik.ui.features.calendar.sections.AchievementsSectionKt;
import com.tortelix.bridavik.ui.features.calendar.sections.ImprovementsSectionKt;
import com.tortelix.bridavik.ui.features.calendar.sections.MeditationSectionKt;
import com.tortelix.bridavik.ui.features.calendar.sections.ProgressSectionKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryDaysSectionKt;
import com.tortelix.bridavik.ui.features.course.screens.CourseScreenKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2ConversationRowKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ServerHealthPredictionCardKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class ComposeSectionDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the target. Selectors 0 to 16 have explicit cases, and every other value goes to
     * renderMutedDotBadge.
     */
    public final int selector;
    /**
     * Despite its name, this field holds the Modifier passed to the constructor, and it is the
     * first argument of every target.
     */
    public final Modifier state;
    /**
     * Passed through unchanged as the second and third arguments of every target, right after the
     * Modifier.
     */
    public final int intArg1;
    public final int intArg2;

    /**
     * Stores the parameters as given. Nothing ties selector to a listed case, because out-of-range
     * values still render through the default.
     */
    public ComposeSectionDispatcher(Modifier modifier, int intArg1, int intArg2, int selector) {
        this.selector = selector;
        this.state = modifier;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int selector = this.selector;
        // Both casts run once, before the switch. A p1 that is not a Composer, or a null p2,
        // throws here whatever the selector.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (selector) {
            case 0:
                // Each case forwards (state, intArg1, intArg2, composer, intValue) in that order,
                // and only the callee differs.
                return HomeStartupCoverKt.invokeHomeStartupCover(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 1:
                return DeepReflectionAiVisualsKt.rebuildScanningLine(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 2:
                return AppDetailScreenKt.showMissingAppContent(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 3:
                return PermissionWarningsKt.miuiSpecialPermissionSectionEntry(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 4:
                return WeeklyReportDataStatusCardKt.restartWeeklyReportDataStatusCard(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 5:
                return WeeklyUsageChartKt.recomposeWeeklyUsageChart(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 6:
                return WeeklyUsageEchartsViewKt.restartWeeklyUsageEchartsView(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 7:
                return NotificationPermissionScreenKt.updateNotificationPreview(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 8:
                return SymptomsRecoveryChartKt.updateImprovementChart(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 9:
                return AchievementsSectionKt.renderAchievementsSection(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 10:
                return ImprovementsSectionKt.improvementsSectionRestart(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 11:
                return MeditationSectionKt.invokeMeditationSection(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 12:
                return ProgressSectionKt.runProgressSection(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 13:
                return VictoryDaysSectionKt.renderVictoryDaysSection(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 14:
                return CourseScreenKt.invokeCourseScreen(this.state, this.intArg1, this.intArg2, composer, intValue);
            case 15:
                return ServerHealthPredictionCardKt.renderHomeSummary(this.state, this.intArg1, this.intArg2, composer, intValue);
            // This case and the default both call into Im2ConversationRowKt, so selectors 16 and
            // 17 reach functions of the same class.
            case 16:
                return Im2ConversationRowKt.renderJoinHint(this.state, this.intArg1, this.intArg2, composer, intValue);
            // Covers selector 17 and any other unlisted value, negatives included.
            default:
                return Im2ConversationRowKt.renderMutedDotBadge(this.state, this.intArg1, this.intArg2, composer, intValue);
        }
    }
}
