/*
 * Packs many separate two-argument callbacks into one Function2 class. An instance is built with a
 * case index and two captured values. Each call to invoke casts those values and its two incoming
 * arguments to the types its branch expects, forwards all four to one static function and returns
 * that function's result. Most branches treat the first incoming argument as a Composer and the
 * second as an Integer, while cases 20, 21 and 27 instead receive data values from their caller.
 * All three fields are final, so an instance never changes after construction and can be invoked
 * any number of times.
 */
package com.tortelix.bridavik.core.designsystem;

import androidx.lifecycle.w_2;

import com.tortelix.bridavik.domain.appusage.NightReminderState;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion;
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction;
import com.tortelix.bridavik.repository.recovery.ServerHealthPrediction;
import com.tortelix.bridavik.ui.app.MainAppKt;
import com.tortelix.bridavik.ui.app.OperationalNotificationManager;
import com.tortelix.bridavik.ui.app.UpdateExperienceKt;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportOverviewKt;
import com.tortelix.bridavik.ui.features.calendar.screens.RelapseEventEditorDialogKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition;
import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreenKt;
import com.tortelix.bridavik.ui.features.home.components.InfiniteTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeRecommendationHistoryDialogKt;
import com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardResultDialogKt;
import com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.PermissionManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressPersonalizedExperienceKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryRiskComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ServerHealthPredictionCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetCustomEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReview;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryRecommendationPresentation;
import com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel;
import com.tortelix.bridavik.update.DefaultUpdateController;
import com.tortelix.bridavik.update.UpdateRelease;
import com.tortelix.bridavik.update.UpdateState;

import effects.LifecycleEffects;

import host.ComposeHostBinder;

import runtime2.Function0;
import runtime2.Function1;
import runtime2.Function2;

import java.util.Collection;
import java.util.List;

import coroutines.CoroutineScope;

import failure.Unit;

import app.coroutines.AppDimens;

import text.TextStyle;

import runtime3.AchievementSnapshot;
import runtime3.Composer;
import runtime3.MutableState;
import runtime3.SettingsState;
import runtime3.Updater;

/**
 * Two-argument function holding two captured values; {@link #caseIndex}
 * selects which call {@link #invoke(Object, Object)} makes.
 */
public final class SwitchedComposable implements Function2 {

    /**
     * Chooses the branch in invoke. The values 0 through 28 each have their own case, and every
     * other value, including negatives such as -1 or anything above 28, runs the default branch.
     * Nothing checks the index at construction, so a wrong index only shows up when invoke runs.
     */
    public final int caseIndex;

    /**
     * Captured value handed to the chosen function as its first argument. Its required type
     * depends on caseIndex: AppDimens for case 0, CoroutineScope for case 1, a List for the
     * default branch. A value of another type fails with ClassCastException at invoke. A null
     * passes any Java cast and is forwarded as it is.
     */
    public final Object firstArg;

    /**
     * Captured value forwarded as the second argument and cast per branch like firstArg: in case 0
     * it must be a Function2, in case 7 a Function1, and in the default branch any Collection.
     */
    public final Object secondArg;

    /**
     * Stores the index and the two values unchanged, with the index given first.
     */
    public SwitchedComposable(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Builds the same state with the index moved last; the third int parameter is never read. For
     * example, new SwitchedComposable(a, b, 0, 5) and new SwitchedComposable(5, a, b) end up with
     * identical fields and behave the same when invoked.
     */
    public SwitchedComposable(Object firstArg, Object secondArg, int ignored, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Resolves the branch from caseIndex on every call. The meaning of p0 and p1 differs by
     * branch, so a caller must know which index an instance holds before choosing what to pass.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each case casts and then returns the callee's result directly, so no branch falls
        // through into the next one.
        switch (caseIndex) {
            case 0: {
                AppDimens content = (AppDimens) firstArg;
                Function2 factory = (Function2) secondArg;
                // Composable branches take the Composer from p0 and hand the Integer cast of p1 on
                // as the last argument, so the caller's value reaches the function as given.
                Composer $composer = (Composer) p0;
                return ThemeKt.themeContent(content, factory, $composer, (Integer) p1);
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) firstArg;
                OperationalNotificationManager notificationManager = (OperationalNotificationManager) secondArg;
                Composer $composer = (Composer) p0;
                return MainAppKt.renderNotificationAction(scope, notificationManager, $composer, (Integer) p1);
            }
            // Cases 2 and 3 take the same two kinds of value in opposite order: here the installer
            // state is captured first and the view model second, while case 3 expects the view
            // model first, so the captured order must match the index.
            case 2: {
                UpdateState.InstallerLaunched state = (UpdateState.InstallerLaunched) firstArg;
                UpdateViewModel updateViewModel = (UpdateViewModel) secondArg;
                Composer $composer = (Composer) p0;
                return UpdateExperienceKt.showInstallerLaunchedContent(state, updateViewModel, $composer, (Integer) p1);
            }
            case 3: {
                UpdateViewModel updateViewModel = (UpdateViewModel) firstArg;
                UpdateState.InstallerPermissionRequired state = (UpdateState.InstallerPermissionRequired) secondArg;
                Composer $composer = (Composer) p0;
                return UpdateExperienceKt.showInstallerPermissionContent(updateViewModel, state, $composer, (Integer) p1);
            }
            case 4: {
                CustomCheckinViewModel customCheckinViewModel = (CustomCheckinViewModel) firstArg;
                MutableState showDiscardDialog = (MutableState) secondArg;
                Composer $composer = (Composer) p0;
                return DopamineCheckinScreenKt.discardQuestionnaireButton(customCheckinViewModel, showDiscardDialog, $composer, (Integer) p1);
            }
            case 5: {
                CustomCheckinViewModel customCheckinViewModel = (CustomCheckinViewModel) firstArg;
                String reloadComponentName = (String) secondArg;
                Composer $composer = (Composer) p0;
                return DopamineCheckinScreenKt.reloadButton(customCheckinViewModel, reloadComponentName, $composer, (Integer) p1);
            }
            case 6: {
                TextStyle cardContent = (TextStyle) firstArg;
                String centeredContent = (String) secondArg;
                Composer $composer = (Composer) p0;
                return DeepReflectionAiReportComponentsKt.centeredCardContent(cardContent, centeredContent, $composer, (Integer) p1);
            }
            case 7: {
                NightReminderState uiState = (NightReminderState) firstArg;
                Function1 onEnabledChange = (Function1) secondArg;
                Composer $composer = (Composer) p0;
                return NightReminderSettingsComponentsKt.heroCardContent(uiState, onEnabledChange, $composer, (Integer) p1);
            }
            case 8: {
                NightReminderState uiState = (NightReminderState) firstArg;
                MutableState setPickerTarget = (MutableState) secondArg;
                Composer $composer = (Composer) p0;
                return NightReminderSettingsComponentsKt.targetsCardLayout(uiState, setPickerTarget, $composer, (Integer) p1);
            }
            case 9: {
                CheckinReview stats = (CheckinReview) firstArg;
                QuittrSemanticColors colors = (QuittrSemanticColors) secondArg;
                Composer $composer = (Composer) p0;
                return CheckinReportOverviewKt.overviewStatsContent(stats, colors, $composer, (Integer) p1);
            }
            case 10: {
                RelapseQuestionnaireQuestion question = (RelapseQuestionnaireQuestion) firstArg;
                RelapseQuestionnaireOption option = (RelapseQuestionnaireOption) secondArg;
                Composer $composer = (Composer) p0;
                return RelapseEventEditorDialogKt.optionLabel(question, option, $composer, (Integer) p1);
            }
            // The casts check the two captured values against different function types: the first
            // must be a Function0 and the second a Function1.
            case 11: {
                Function0 onBackClick = (Function0) firstArg;
                Function1 onSettingsClick = (Function1) secondArg;
                Composer $composer = (Composer) p0;
                return DiaryScreenKt.ScreenTopBar(onBackClick, onSettingsClick, $composer, (Integer) p1);
            }
            case 12: {
                Function0 onBack = (Function0) firstArg;
                GameDefinition definition = (GameDefinition) secondArg;
                Composer $composer = (Composer) p0;
                return GamePlayerScreenKt.renderGameBody(onBack, definition, $composer, (Integer) p1);
            }
            case 13: {
                Function1 onDismissConfirm = (Function1) firstArg;
                SettingsState selectedHour2 = (SettingsState) secondArg;
                Composer $composer = (Composer) p0;
                return InfiniteTimePickerDialogKt.confirmButtonContent(onDismissConfirm, selectedHour2, $composer, (Integer) p1);
            }
            case 14: {
                Function0 onBackClick = (Function0) firstArg;
                YearReasonViewModel viewModel = (YearReasonViewModel) secondArg;
                Composer $composer = (Composer) p0;
                return YearReasonsScreenKt.yearReasonsTopBar(onBackClick, viewModel, $composer, (Integer) p1);
            }
            // The List cast checks only that firstArg is a List; its elements are not inspected
            // here, so every element is passed on unchecked.
            case 15: {
                List list = (List) firstArg;
                Function1 onGameSelected = (Function1) secondArg;
                Composer $composer = (Composer) p0;
                return HomeRecommendationHistoryDialogKt.historyListContent(list, onGameSelected, $composer, (Integer) p1);
            }
            // The cast to AchievementSnapshot, not the local variable name, decides what value is
            // accepted; cases 21 and 25 cast their first captured value the same way.
            case 16: {
                AchievementSnapshot onGoToSubscription = (AchievementSnapshot) firstArg;
                MonthlyRewardViewModel monthlyRewardViewModel = (MonthlyRewardViewModel) secondArg;
                Composer $composer = (Composer) p0;
                return MonthlyRewardResultDialogKt.MonthlyRewardContent(onGoToSubscription, monthlyRewardViewModel, $composer, (Integer) p1);
            }
            case 17: {
                FeedbackConversationCallbacks callbacks = (FeedbackConversationCallbacks) firstArg;
                MutableState showResolveDialog = (MutableState) secondArg;
                Composer $composer = (Composer) p0;
                return FeedbackConversationScreenKt.renderResolveDialog(callbacks, showResolveDialog, $composer, (Integer) p1);
            }
            case 18: {
                Function0 onNavigateBack = (Function0) firstArg;
                PermissionManagementViewModel viewModel = (PermissionManagementViewModel) secondArg;
                Composer $composer = (Composer) p0;
                return PermissionManagementScreenKt.ScreenScaffold(onNavigateBack, viewModel, $composer, (Integer) p1);
            }
            // Both captured values are Strings, so the casts cannot detect a wrong order: new
            // SwitchedComposable(19, remote, saved) runs without error but hands the two strings
            // on swapped.
            case 19: {
                String saved = (String) firstArg;
                String remote = (String) secondArg;
                Composer $composer = (Composer) p0;
                return ProfileAnnualSurveyEditorKt.invokeEqualityDivider(saved, remote, $composer, (Integer) p1);
            }
            // Unlike the composable branches, p0 and p1 here are callback data. p0 must be a
            // String and p1 a RecoveryRecommendationAction, so this instance is invoked as
            // invoke(riskScene, item), and passing a Composer in p0 fails the first cast.
            case 20: {
                RecoveryProgressViewModel viewModel = (RecoveryProgressViewModel) firstArg;
                Function1 onOpenRoute = (Function1) secondArg;
                String riskScene = (String) p0;
                RecoveryRecommendationAction item = (RecoveryRecommendationAction) p1;
                return RecoveryProgressPersonalizedExperienceKt.onRecommendationClick(viewModel, onOpenRoute, riskScene, item);
            }
            // p0 must be an EpisodeReturnStatus and p1 a boxed Long. A value such as 5000L passes,
            // but an Integer 5000 fails the cast, because an Integer is never a Long.
            case 21: {
                AchievementSnapshot viewModel = (AchievementSnapshot) firstArg;
                LongTermWeeklyReviewViewModel item = (LongTermWeeklyReviewViewModel) secondArg;
                EpisodeReturnStatus id = (EpisodeReturnStatus) p0;
                Long delayMillis = (Long) p1;
                return RecoveryProgressPersonalizedExperienceKt.onEpisodeReturnScheduled(viewModel, item, id, delayMillis);
            }
            case 22: {
                RecoveryRecommendationPresentation item = (RecoveryRecommendationPresentation) firstArg;
                Function1 onOpenRoute = (Function1) secondArg;
                Composer $composer = (Composer) p0;
                return RecoveryRiskComponentsKt.suggestionCardContent(item, onOpenRoute, $composer, (Integer) p1);
            }
            case 23: {
                ServerHealthPrediction item = (ServerHealthPrediction) firstArg;
                ServerHealthPredictionViewModel viewModel = (ServerHealthPredictionViewModel) secondArg;
                Composer $composer = (Composer) p0;
                return ServerHealthPredictionCardKt.renderPredictionContent(item, viewModel, $composer, (Integer) p1);
            }
            case 24: {
                AuthViewModel authViewModel = (AuthViewModel) firstArg;
                MutableState showLogoutDialog = (MutableState) secondArg;
                Composer $composer = (Composer) p0;
                return SettingsScreenKt.logoutDialog(authViewModel, showLogoutDialog, $composer, (Integer) p1);
            }
            case 25: {
                AchievementSnapshot navController = (AchievementSnapshot) firstArg;
                Function0 onGoBack = (Function0) secondArg;
                Composer $composer = (Composer) p0;
                return WidgetCustomEditScreenKt.topBar(navController, onGoBack, $composer, (Integer) p1);
            }
            case 26: {
                Function0 onShowHelp = (Function0) firstArg;
                String platformLabel = (String) secondArg;
                Composer $composer = (Composer) p0;
                return WidgetManagementScreenKt.pinGuideButton(onShowHelp, platformLabel, $composer, (Integer) p1);
            }
            // Both incoming arguments are byte counts boxed as Long: invoke(1024L, 4096L) forwards
            // 1024 as cachedBytes and 4096 as totalBytes, together with the captured controller
            // and release. The call is static, so the controller travels as an ordinary argument.
            case 27: {
                DefaultUpdateController updateRequest = (DefaultUpdateController) firstArg;
                UpdateRelease file = (UpdateRelease) secondArg;
                Long cachedBytes = (Long) p0;
                Long totalBytes = (Long) p1;
                return DefaultUpdateController.downloadingState(updateRequest, file, cachedBytes, totalBytes);
            }
            // The first captured value must be of type w_2 and the second a Function1.
            case 28: {
                w_2 lifecycle = (w_2) firstArg;
                Function1 slotRegistry = (Function1) secondArg;
                Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                // The incoming Integer is only unboxed above, so a null or non-Integer p1 still
                // fails before this call. Its value is then dropped, and
                // Updater.updateChangedFlags(7) is passed in its place.
                LifecycleEffects.onLifecycleEvent(lifecycle, slotRegistry, $composer, Updater.updateChangedFlags(7));
                // The called function's result is not used; this branch returns Unit.INSTANCE
                // itself so invoke still yields a value.
                return Unit.INSTANCE;
            }
            // Reached for any caseIndex outside 0 to 28, not only 29. An instance built with an
            // unintended index lands here and fails the List cast unless its captured values
            // happen to fit.
            default: {
                List contributions = (List) firstArg;
                Collection items = (Collection) secondArg;
                Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                // As in case 28, p1 is unboxed and discarded above, and the fixed value
                // Updater.updateChangedFlags(1) is forwarded instead.
                ComposeHostBinder.renderItems(contributions, items, $composer, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
