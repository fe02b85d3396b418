package com.tortelix.bridavik.ui.features.home.screens;

import android.content.Context;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import ui.animation.x_2;

public final class HomeScreenContentFunction implements Function1 {
    public final NavHostController navigator;
    public final AchievementViewModel achievementViewModel;
    public final Function1 achievementCallback;
    public final State goalState;
    public final HomeRecommendationViewModel recommendationViewModel;
    public final ActivityNavigationManager activityNavigationManager;
    public final Function1 recommendationCallback;
    public final TypedAnalyticsRecorder analyticsRecorder;
    public final HomeDailyCheckinViewModel checkinViewModel;
    public final HomeStreakSummaryViewModel streakViewModel;
    public final Function0 provider;
    public final Context context;
    public final State streakState;
    public final State rewardState;
    public final State checkinState;
    public final State recoveryState;
    public final State reminderState;
    public final MutableState dialogState;
    public final MutableState sheetState;
    public final State chartState;
    public final State pageState;
    public final MutableState filterState;
    public final MutableState sortState;
    public final MutableState toastState;
    public final State bannerState;

    /**
     * The constructor only stores references. Nothing is validated, so null view models or states
     * reach homeOverviewContent unchanged.
     */
    public HomeScreenContentFunction(NavHostController navigator, AchievementViewModel achievementViewModel, Function1 achievementCallback,
            MutableState goalState, HomeRecommendationViewModel recommendationViewModel,
            ActivityNavigationManager activityNavigationManager, Function1 recommendationCallback, TypedAnalyticsRecorder analyticsRecorder, HomeDailyCheckinViewModel checkinViewModel,
            HomeStreakSummaryViewModel streakViewModel, Function0 provider, Context context, MutableState streakState, MutableState rewardState, MutableState checkinState, MutableState recoveryState, MutableState reminderState, MutableState dialogState, MutableState sheetState,
            MutableState chartState, MutableState pageState, MutableState filterState, MutableState sortState, MutableState toastState, MutableState bannerState) {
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
        State bannerState = this.bannerState;
        x_2 scope = (x_2) value;
        // Argument order must match homeOverviewContent's parameter list exactly. Many
        // neighbouring parameters share a type, so swapping two states still compiles but wires
        // the wrong state into the screen.
        return HomeScreenKt.homeOverviewContent(navigator, achievementViewModel, achievementCallback, goalState, recommendationViewModel, activityNavigationManager, recommendationCallback, analyticsRecorder, checkinViewModel, streakViewModel, provider, context, streakState, rewardState, this.checkinState, recoveryState, reminderState, dialogState, sheetState, chartState, pageState, filterState, sortState, toastState, bannerState, scope);
    }
}
