package com.tortelix.bridavik.ui.features.home.screens;

import android.content.Context;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel;

import fe.a_2;
import fe.c_2;

import l8.z_2;

import x1.g2_2;
import x1.x0_2;

import ui.animation.x_2;

public final class HomeScreenContentFunction implements c_2 {
    public final z_2 navigator;
    public final AchievementViewModel achievementViewModel;
    public final c_2 achievementCallback;
    public final g2_2 goalState;
    public final HomeRecommendationViewModel recommendationViewModel;
    public final ActivityNavigationManager activityNavigationManager;
    public final c_2 recommendationCallback;
    public final TypedAnalyticsRecorder analyticsRecorder;
    public final HomeDailyCheckinViewModel checkinViewModel;
    public final HomeStreakSummaryViewModel streakViewModel;
    public final a_2 provider;
    public final Context context;
    public final g2_2 streakState;
    public final g2_2 rewardState;
    public final g2_2 checkinState;
    public final g2_2 recoveryState;
    public final g2_2 reminderState;
    public final x0_2 dialogState;
    public final x0_2 sheetState;
    public final g2_2 chartState;
    public final g2_2 pageState;
    public final x0_2 filterState;
    public final x0_2 sortState;
    public final x0_2 toastState;
    public final g2_2 bannerState;

    /**
     * The constructor only stores references. Nothing is validated, so null view models or states
     * reach homeOverviewContent unchanged.
     */
    public HomeScreenContentFunction(z_2 navigator, AchievementViewModel achievementViewModel, c_2 achievementCallback,
            x0_2 goalState, HomeRecommendationViewModel recommendationViewModel,
            ActivityNavigationManager activityNavigationManager, c_2 recommendationCallback, TypedAnalyticsRecorder analyticsRecorder, HomeDailyCheckinViewModel checkinViewModel,
            HomeStreakSummaryViewModel streakViewModel, a_2 provider, Context context, x0_2 streakState, x0_2 rewardState, x0_2 checkinState, x0_2 recoveryState, x0_2 reminderState, x0_2 dialogState, x0_2 sheetState,
            x0_2 chartState, x0_2 pageState, x0_2 filterState, x0_2 sortState, x0_2 toastState, x0_2 bannerState) {
        this.navigator = navigator;
        this.achievementViewModel = achievementViewModel;
        this.achievementCallback = achievementCallback;
        this.goalState = goalState;
        this.recommendationViewModel = recommendationViewModel;
        this.activityNavigationManager = activityNavigationManager;
        this.recommendationCallback = recommendationCallback;
        this.analyticsRecorder = analyticsRecorder;
        this.checkinViewModel = checkinViewModel;
        this.streakViewModel = streakViewModel;
        this.provider = provider;
        this.context = context;
        this.streakState = streakState;
        this.rewardState = rewardState;
        this.checkinState = checkinState;
        this.recoveryState = recoveryState;
        this.reminderState = reminderState;
        this.dialogState = dialogState;
        this.sheetState = sheetState;
        this.chartState = chartState;
        this.pageState = pageState;
        this.filterState = filterState;
        this.sortState = sortState;
        this.toastState = toastState;
        this.bannerState = bannerState;
    }

    @Override
    public final Object invoke(Object value) {
        g2_2 bannerState = this.bannerState;
        x_2 scope = (x_2) value;
        // Argument order must match homeOverviewContent's parameter list exactly. Many
        // neighbouring parameters share a type, so swapping two states still compiles but wires
        // the wrong state into the screen.
        return HomeScreenKt.homeOverviewContent(navigator, achievementViewModel, achievementCallback, goalState, recommendationViewModel, activityNavigationManager, recommendationCallback, analyticsRecorder, checkinViewModel, streakViewModel, provider, context, streakState, rewardState, this.checkinState, recoveryState, reminderState, dialogState, sheetState, chartState, pageState, filterState, sortState, toastState, bannerState, scope);
    }
}
