/*
 * Maps an integer selector to one of thirty zero-argument functions spread over many screens, and
 * calls it again on every invoke(). No other state is captured, so the constructor's number alone
 * fixes an instance's behaviour. Nothing is cached, and each call returns whatever the target
 * returns that time.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview;

import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.permissions.ComposableSingletons$PermissionWarningsKt;
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingNavigationModule;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportChartsKt;
import com.tortelix.bridavik.ui.features.calendar.sections.AchievementsSectionKt;
import com.tortelix.bridavik.ui.features.calendar.sections.ImprovementsSectionKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.course.screens.CourseScreenKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownOverlayKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownScreenKt;
import com.tortelix.bridavik.ui.features.forum.components.ForumBottomBarKt;
import com.tortelix.bridavik.ui.features.forum.components.ForumNestedReplyCardKt;
import com.tortelix.bridavik.ui.features.forum.components.ForumReplyCardKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumCreateEditPostScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumHomeScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeDecisionCallbacks;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;

import kotlin.jvm.functions.Function0;

public final class ActivityScreenDispatcher implements Function0 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    /**
     * Any int is accepted: 0 to 28 pick a listed case, and every other value, including negatives,
     * falls to the default branch. For example, new ActivityScreenDispatcher(9).invoke() calls
     * createSelectedState in CheckinReportChartsKt.
     */
    public ActivityScreenDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            // The case number is the only link between where an instance is built and what it
            // calls. Renumbering or removing a case redirects every instance built with that
            // number, with no error.
            case 0:

                return ActivityScreenKt.createCompletedPanelState();

            case 1:

                return AppDetailScreenKt.emptyAction();

            // Cases 2, 3 and 4 all target AppDataScreenKt, but each calls a different function.
            case 2:

                return AppDataScreenKt.emptyClickAction();

            case 3:

                return AppDataScreenKt.emptyAction();

            case 4:

                return AppDataScreenKt.emptyAction2();

            case 5:

                return ComposableSingletons$PermissionWarningsKt.emptyContent();

            case 6:

                return OnboardingNavigationModule.noOpAction();

            case 7:

                // Cases 7 and 8 both go to CheckinRecordsScreenKt, and 9 and 10 go to
                // CheckinReportChartsKt, with each pair calling two different functions.
                return CheckinRecordsScreenKt.defaultValueFactory();

            case 8:

                return CheckinRecordsScreenKt.initialValueFactory();

            case 9:

                return CheckinReportChartsKt.createSelectedState();

            case 10:

                return CheckinReportChartsKt.createExpandedState();

            case 11:

                return AchievementsSectionKt.emptyAction();

            case 12:

                return ImprovementsSectionKt.emptyAction();

            case 13:

                return VictoryCalendarSectionKt.noOpDayItem();

            case 14:

                return CourseScreenKt.invokeFeatureCardEmpty();

            case 15:

                return DiaryScreenKt.noOpPreviewAction();

            case 16:

                return EmergencyCooldownOverlayKt.doNothing();

            case 17:

                // Cases 17 and 18 call two different state creators in EmergencyCooldownScreenKt.
                return EmergencyCooldownScreenKt.createCooldownState();

            case 18:

                return EmergencyCooldownScreenKt.createChoiceState();

            case 19:

                return ForumBottomBarKt.emptyAction();

            case 20:

                return ForumNestedReplyCardKt.defaultAction();

            case 21:

                return ForumReplyCardKt.emptyAction();

            case 22:

                return ForumCreateEditPostScreenKt.defaultAction();

            case 23:

                return ForumHomeScreenKt.defaultAction();

            case 24:

                return ForumPostDetailScreenKt.noOp();

            case 25:

                // Cases 25 and 26 call two different state creators in GamePlayerScreenKt.
                return GamePlayerScreenKt.createVisibleState();

            case 26:

                return GamePlayerScreenKt.createNullableStringState();

            case 27:

                return HomeDecisionCallbacks.ignoreUnitAction();

            case 28:

                return HomeScreenKt.noOpUnitAction();

            // Catches 29 and every other unlisted value, and calls a different HomeScreenKt
            // function from case 28.
            default:

                return HomeScreenKt.noOpAction();

        }
    }
}
