package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot;
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode;
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction;
import com.tortelix.bridavik.ui.navigation.MutualAidForcePaneNavigator;
import com.tortelix.bridavik.ui.navigation.modules.CalendarNavigationModuleKt;
import com.tortelix.bridavik.ui.navigation.modules.CoreNavigationModule;
import com.tortelix.bridavik.ui.navigation.modules.ForumNavigationModule;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermEvidenceCorrectionTarget;

import kotlin.jvm.functions.Function1;

import java.time.LocalDate;

import l8.d0_2;
import androidx.navigation.NavHostController;

// Shared lambda class; caseIndex selects which navigation callback is invoked.
public final class NavigationCallbackFunction implements Function1 {
    public final int caseIndex;
    public final NavHostController navigator;

    /**
     * Index numbers are fixed by the callers that build this object, so renumbering cases changes
     * which screen each caller opens.
     */
    public NavigationCallbackFunction(NavHostController navigator, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong class throws ClassCastException inside the selected case. Nothing
        // here checks the type beforehand.
        switch (caseIndex) {
            case 0:
                return HomeScreenKt.openEpisodeDetail(navigator, (HomeRecommendationEpisode) value);
            case 1:
                return HomeScreenKt.openHomeEpisode(navigator, (HomeRecommendationEpisode) value);
            case 2:
                {
                    // Unboxing means a null value throws NullPointerException before navigation
                    // starts.
                    int intValue = (Integer) value;
                    return HomeScreenKt.navigateToActivateGoal(navigator, intValue);
                }
            case 3:
                return MutualAidForcePaneNavigator.mutualAidNavigateOptions(navigator, (d0_2) value);
            case 4:
                return CalendarNavigationModuleKt.navigateToCheckinRecords(navigator, (LocalDate) value);
            case 5:
                return CalendarNavigationModuleKt.navigateToCheckinRecordDetail(navigator, (LocalDate) value);
            case 6:
                // String cases (6, 9, 11, 12, 14) cast without unboxing, so a null value is passed
                // on to the callee as null.
                return CalendarNavigationModuleKt.navigateToHistoricalRelapseQuestionnaire(navigator, (String) value);
            case 7:
                return CalendarNavigationModuleKt.navigateToCheckinLeaderboard(navigator, (d0_2) value);
            case 8:
                return CoreNavigationModule.handleRecoveryAction(navigator, (RecoveryRecommendationAction) value);
            case 9:
                return CoreNavigationModule.navigateProactiveProtection(navigator, (String) value);
            case 10:
                return CoreNavigationModule.handleNextDecisionSnapshot(navigator, (NextDecisionPeriodSnapshot) value);
            case 11:
                return CoreNavigationModule.navigateFeedbackWithId(navigator, (String) value);
            case 12:
                return CoreNavigationModule.navigateFeedbackConversation(navigator, (String) value);
            case 13:
                // Passed as a boxed Long, unlike most forum cases, so null reaches the callee
                // instead of failing here. The same holds for cases 19 and 24.
                return CoreNavigationModule.navigateDiaryEdit(navigator, (Long) value);
            case 14:
                return CoreNavigationModule.navigateWidgetCustomEdit(navigator, (String) value);
            case 15:
                return CoreNavigationModule.navigateLongTermCorrection(navigator, (LongTermEvidenceCorrectionTarget) value);
            case 16:
                return CoreNavigationModule.navigateProactiveActivity(navigator, (ProactiveReminderInstance) value);
            case 17:
                {
                    // The primitive-long cases (17, 18, 20–23, 25–29) unbox first, so they need a
                    // non-null Long.
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToPostDetailFromSearch(navigator, longValue);
                }
            case 18:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToPostDetail(navigator, longValue);
                }
            case 19:
                return ForumNavigationModule.navigateToCreatePost(navigator, (Long) value);
            case 20:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToUserProfileFromHome(navigator, longValue);
                }
            case 21:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToEditPostFromHome(navigator, longValue);
                }
            case 22:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToUserProfileFromSearch(navigator, longValue);
                }
            case 23:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToPostDetailFromFavorites(navigator, longValue);
                }
            case 24:
                return ForumNavigationModule.popAfterPostCreatedFromCreate(navigator, (Long) value);
            case 25:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToPostDetailFromMyContent(navigator, longValue);
                }
            case 26:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToEditPostFromMyContent(navigator, longValue);
                }
            case 27:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToPostDetailFromProfile(navigator, longValue);
                }
            case 28:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToEditPostFromDetail(navigator, longValue);
                }
            // Covers 29 and any out-of-range index. A bad index opens a user profile from detail,
            // using whatever Long is supplied.
            default:
                {
                    long longValue = (Long) value;
                    return ForumNavigationModule.navigateToUserProfileFromDetail(navigator, longValue);
                }
        }
    }
}
