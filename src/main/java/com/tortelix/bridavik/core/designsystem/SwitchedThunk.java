/*
 * Packs many separate no-argument actions into one Function0 class. Each instance captures a case
 * index and three values at construction, and invoke casts those values to the types its branch
 * expects, passes them to one static function and returns that function's result. Because invoke
 * takes no arguments, everything an action needs must be captured up front. The fields are final,
 * so repeated invokes call the same function with the same values. Branch 2 passes its second
 * value on without any cast.
 */
package com.tortelix.bridavik.core.designsystem;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter;
import com.tortelix.bridavik.database.entities.YearReason;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem;
import com.tortelix.bridavik.repository.proactive.AndroidProactiveProtectionDeliveryPlatform;
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance;
import com.tortelix.bridavik.ui.components.AnalyticsTrackingKt;
import com.tortelix.bridavik.ui.components.ConsentSectionKt;
import com.tortelix.bridavik.ui.components.EpisodeReturnPromptKt;
import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink;
import com.tortelix.bridavik.ui.components.SessionGuardKt;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter.ReadVictoryLetterScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.BrainTrainingScreenPlayerKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivitySectionsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.TimeRangeChoice;
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingFlowCoordinator;
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingNavigationModule;
import com.tortelix.bridavik.ui.features.auth.screens.register.RegisterChannelCodeFieldKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionEntryPolicy;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionPlanContentKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.TierOptionUi;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinContextCombinationCardKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.RelapseEventEditorDialogKt;
import com.tortelix.bridavik.ui.features.games.player.LocalGameWebViewKt;
import com.tortelix.bridavik.ui.features.home.components.WheelTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.screens.BlockerGuideScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageKt;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportRelapseEvent;
import com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState;
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences;

import runtime2.Function0;
import runtime2.Function1;
import runtime2.Function2;

import inputcontrol.InputController;

import java.time.YearMonth;

import navigation.NavController;

import textfield.TextFieldHandle;

import coroutines.CoroutineScope;

import app.coroutines.AppDimens;

import runtime3.AchievementSnapshot;
import runtime3.ComposeFlagState;
import runtime3.MutableState;
import runtime3.SettingsState;

/**
 * No-argument function holding three captured values; {@link #caseIndex}
 * selects which call {@link #invoke()} makes.
 */
public final class SwitchedThunk implements Function0 {

    /**
     * Selects the branch. The values 0 through 28 each have a case, and any other value, negative
     * ones included, runs the default branch, which calls
     * HomeAchievementImageKt.exportAchievementImage. The index is not checked when the instance is
     * built.
     */
    public final int caseIndex;

    /**
     * First captured value. Its type is fixed by the branch, such as a View for case 0 or a boxed
     * Long for the default branch, and a mismatch surfaces as ClassCastException only when invoke
     * runs. A null passes any cast and is forwarded to the callee.
     */
    public final Object firstArg;

    /**
     * Second captured value, cast per branch. In case 2 it is forwarded uncast, so any object, or
     * null, is accepted there.
     */
    public final Object secondArg;

    /**
     * Third captured value. Many branches expect a MutableState here, for example cases 3, 7 and
     * 28, while case 26 expects a ComposeFlagState and case 24 an AchievementSnapshot.
     */
    public final Object thirdArg;

    /**
     * The three values come first and the index last. For example, new SwitchedThunk(viewModel,
     * reason, showDeleteConfirm, 28) builds an action that calls
     * YearReasonsScreenKt.confirmDeleteReason with those three values.
     */
    public SwitchedThunk(Object firstArg, Object secondArg, Object thirdArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Takes no input, so each call depends only on the captured values and whatever state they
     * refer to, and repeats the same forwarded call.
     */
    @Override
    public final Object invoke() {
        // Every case returns straight from its block, so each invoke calls exactly one function.
        switch (caseIndex) {
            case 0: {
                View view = (View) firstArg;
                AppDimens darkTheme = (AppDimens) secondArg;
                QuittrPresetTheme theme = (QuittrPresetTheme) thirdArg;
                return ThemeKt.updateSystemBars(view, darkTheme, theme);
            }
            case 1: {
                // Calls the static deliverNotification with the platform instance passed as an
                // ordinary first argument, followed by the reminder instance and the Notification.
                AndroidProactiveProtectionDeliveryPlatform registry = (AndroidProactiveProtectionDeliveryPlatform) firstArg;
                ProactiveReminderInstance builder = (ProactiveReminderInstance) secondArg;
                Notification notification = (Notification) thirdArg;
                return AndroidProactiveProtectionDeliveryPlatform.deliverNotification(registry, builder, notification);
            }
            case 2: {
                // The second captured value is skipped by the casts and handed on as a plain
                // Object in the middle position. It sits between the sink from the first slot and
                // the phase taken from the third slot.
                OnboardingNavigationDiagnosticSink trail = (OnboardingNavigationDiagnosticSink) firstArg;
                OnboardingPaidActivationAdapter phase = (OnboardingPaidActivationAdapter) thirdArg;
                return AnalyticsTrackingKt.recordOnboardingNavigation(trail, secondArg, phase);
            }
            case 3: {
                Function1 consentController = (Function1) firstArg;
                Context context = (Context) secondArg;
                MutableState consentAccepted = (MutableState) thirdArg;
                return ConsentSectionKt.onConsentClick(consentController, context, consentAccepted);
            }
            case 4: {
                Context it = (Context) firstArg;
                EpisodeReturnUiState state = (EpisodeReturnUiState) secondArg;
                Function2 onPick = (Function2) thirdArg;
                return EpisodeReturnPromptKt.onEpisodeReturnPick(it, state, onPick);
            }
            case 5: {
                // The navigation request comes first, the view model second and the verification
                // callback third. The first and third values are both Function0, so a swapped pair
                // passes the casts and each callback is forwarded in the other's role.
                Function0 onNavigateRequest = (Function0) firstArg;
                AuthViewModel authViewModel = (AuthViewModel) secondArg;
                Function0 onVerificationRequired = (Function0) thirdArg;
                return SessionGuardKt.navigateWithSessionCheck(onNavigateRequest, authViewModel, onVerificationRequired);
            }
            case 6: {
                Function0 isDelayActive = (Function0) firstArg;
                AchievementSnapshot scope = (AchievementSnapshot) secondArg;
                MutableState isNavigating = (MutableState) thirdArg;
                return SessionGuardKt.guardedClickHandler(isDelayActive, scope, isNavigating);
            }
            case 7: {
                CustomCheckinViewModel customCheckinViewModel = (CustomCheckinViewModel) firstArg;
                CustomCheckinItem _item = (CustomCheckinItem) secondArg;
                MutableState showDeleteConfirm = (MutableState) thirdArg;
                return DopamineCheckinScreenKt.confirmDeleteItem(customCheckinViewModel, _item, showDeleteConfirm);
            }
            case 8: {
                CustomCheckinUiState uiState = (CustomCheckinUiState) firstArg;
                CustomCheckinViewModel viewModel = (CustomCheckinViewModel) secondArg;
                Function0 onBackToHome = (Function0) thirdArg;
                return DopamineCheckinScreenKt.handleBack(uiState, viewModel, onBackToHome);
            }
            case 9: {
                Activity activity3 = (Activity) firstArg;
                ActivityNavigationManager navigationManager = (ActivityNavigationManager) secondArg;
                MutableState bottomSheetState = (MutableState) thirdArg;
                return EmotionalTrainningPlayerScreenKt.onPlayerBack(activity3, navigationManager, bottomSheetState);
            }
            // The entry string sits in the third slot here but in the second slot in case 11, so
            // each builder must place it to match its index.
            case 10: {
                CommitmentPreferences commitmentPreferences = (CommitmentPreferences) firstArg;
                ActivityNavigationManager navigationManager = (ActivityNavigationManager) secondArg;
                String entry = (String) thirdArg;
                return ReadVictoryLetterScreenKt.finishReading(commitmentPreferences, navigationManager, entry);
            }
            case 11: {
                ActivityNavigationManager navigationManager = (ActivityNavigationManager) firstArg;
                String entry = (String) secondArg;
                MutableState isFinishing = (MutableState) thirdArg;
                return BrainTrainingScreenPlayerKt.finishTraining(navigationManager, entry, isFinishing);
            }
            // The cast checks only that the first value is a Function1; the function's parameter
            // and result types are not checked here.
            case 12: {
                Function1 function1 = (Function1) firstArg;
                String route = (String) secondArg;
                ActivityConfig.ActivityButton button = (ActivityConfig.ActivityButton) thirdArg;
                return ActivitySectionsKt.onActivityButtonClick(function1, route, button);
            }
            case 13: {
                Function1 onRangeSelected = (Function1) firstArg;
                TimeRangeChoice option = (TimeRangeChoice) secondArg;
                MutableState selectedTimeRange = (MutableState) thirdArg;
                return AppUsageReportComponentsKt.selectTimeRange(onRangeSelected, option, selectedTimeRange);
            }
            // Cases 14 and 15 both call static functions on OnboardingNavigationModule but capture
            // different values: a CoroutineScope, phase and coordinator here, versus a start
            // destination, NavController and session view model in case 15.
            case 14: {
                CoroutineScope scope = (CoroutineScope) firstArg;
                OnboardingPaidActivationAdapter phase = (OnboardingPaidActivationAdapter) secondArg;
                OnboardingFlowCoordinator coordinator = (OnboardingFlowCoordinator) thirdArg;
                return OnboardingNavigationModule.onPlanSuccessFinished(scope, phase, coordinator);
            }
            case 15: {
                String startDestination = (String) firstArg;
                NavController navController = (NavController) secondArg;
                SignupFlowSessionViewModel signupFlowCoordinator = (SignupFlowSessionViewModel) thirdArg;
                return OnboardingNavigationModule.startSignupFlow(startDestination, navController, signupFlowCoordinator);
            }
            case 16: {
                Function1 onChannelCodeChanged = (Function1) firstArg;
                TextFieldHandle state = (TextFieldHandle) secondArg;
                InputController inputController = (InputController) thirdArg;
                return RegisterChannelCodeFieldKt.clearChannelCode(onChannelCodeChanged, state, inputController);
            }
            case 17: {
                TierOptionUi tier = (TierOptionUi) firstArg;
                Function2 onSimulatePurchase = (Function2) secondArg;
                MutableState onUnsupportedTier = (MutableState) thirdArg;
                return SubscriptionPlanContentKt.onTierSelected(tier, onSimulatePurchase, onUnsupportedTier);
            }
            // Cases 18 and 19 both capture the billing view model and entry string in the first
            // two slots and differ only in the third value: a MutableState for 18 and a
            // SubscriptionEntryPolicy for 19.
            case 18: {
                BillingViewModel billingViewModel = (BillingViewModel) firstArg;
                String entry = (String) secondArg;
                MutableState hasRegisteredResume = (MutableState) thirdArg;
                return SubscriptionScreenKt.onSubscriptionResume(billingViewModel, entry, hasRegisteredResume);
            }
            case 19: {
                BillingViewModel billingViewModel = (BillingViewModel) firstArg;
                String entry = (String) secondArg;
                SubscriptionEntryPolicy policy = (SubscriptionEntryPolicy) thirdArg;
                return SubscriptionScreenKt.openSubscription(billingViewModel, entry, policy);
            }
            case 20: {
                ReportRelapseEvent event = (ReportRelapseEvent) firstArg;
                Function1 onOpenEditor = (Function1) secondArg;
                Function1 onDeleteEvent = (Function1) thirdArg;
                return CheckinContextCombinationCardKt.onEventClick(event, onOpenEditor, onDeleteEvent);
            }
            // Both state holders are MutableState, so the casts accept them in either order.
            // isRefreshing must be captured second and calendarRefreshFlag third.
            case 21: {
                CheckinRecordsViewModel viewModel = (CheckinRecordsViewModel) firstArg;
                MutableState isRefreshing = (MutableState) secondArg;
                MutableState calendarRefreshFlag = (MutableState) thirdArg;
                return CheckinRecordsScreenKt.refreshRecords(viewModel, isRefreshing, calendarRefreshFlag);
            }
            // The month must be a java.time.YearMonth; any other date type fails the cast.
            case 22: {
                CheckinRecordsViewModel recordsViewModel = (CheckinRecordsViewModel) firstArg;
                DopamineCalendarViewModel dopamineCalendarViewModel = (DopamineCalendarViewModel) secondArg;
                YearMonth month = (YearMonth) thirdArg;
                return CheckinRecordsScreenKt.syncMonth(recordsViewModel, dopamineCalendarViewModel, month);
            }
            case 23: {
                RelapseEventEditorViewModel viewModel = (RelapseEventEditorViewModel) firstArg;
                RelapseQuestionnaireQuestion question = (RelapseQuestionnaireQuestion) secondArg;
                RelapseQuestionnaireOption option = (RelapseQuestionnaireOption) thirdArg;
                return RelapseEventEditorDialogKt.toggleOption(viewModel, question, option);
            }
            case 24: {
                // The first value must be an android.webkit.WebView and the third an
                // AchievementSnapshot; as elsewhere, the cast rather than the local name decides
                // what is accepted.
                WebView webView = (WebView) firstArg;
                MutableState currentWebView = (MutableState) secondArg;
                AchievementSnapshot gameState = (AchievementSnapshot) thirdArg;
                return LocalGameWebViewKt.bindWebView(webView, currentWebView, gameState);
            }
            // Hour and minute are both SettingsState, so a swapped pair passes the casts and each
            // value is forwarded in the other's place.
            case 25: {
                Function2 onDismiss = (Function2) firstArg;
                SettingsState selectedHour = (SettingsState) secondArg;
                SettingsState selectedMinute = (SettingsState) thirdArg;
                return WheelTimePickerDialogKt.confirmTime(onDismiss, selectedHour, selectedMinute);
            }
            // Unlike the other dialog branches, this one takes its third value as a
            // ComposeFlagState rather than a MutableState.
            case 26: {
                Context context = (Context) firstArg;
                MutableState showProGroupDialog = (MutableState) secondArg;
                ComposeFlagState blockedName = (ComposeFlagState) thirdArg;
                return BlockerGuideScreenKt.onGuideAction(context, showProGroupDialog, blockedName);
            }
            case 27: {
                HomeDailyCheckinViewModel dailyCheckinViewModel = (HomeDailyCheckinViewModel) firstArg;
                HomeStreakSummaryViewModel streakSummaryViewModel = (HomeStreakSummaryViewModel) secondArg;
                AchievementSnapshot trigger = (AchievementSnapshot) thirdArg;
                return HomeScreenKt.refreshAfterCheckin(dailyCheckinViewModel, streakSummaryViewModel, trigger);
            }
            case 28: {
                YearReasonViewModel yearReasonViewModel = (YearReasonViewModel) firstArg;
                YearReason reason = (YearReason) secondArg;
                MutableState showDeleteConfirm = (MutableState) thirdArg;
                return YearReasonsScreenKt.confirmDeleteReason(yearReasonViewModel, reason, showDeleteConfirm);
            }
            // Reached for every index outside 0 to 28. The time must be a boxed Long: capturing
            // 1000L works, while the Integer 1000 fails the cast, since an Integer is never a
            // Long.
            default: {
                Long effectiveTime = (Long) firstArg;
                Function1 imageExporter = (Function1) secondArg;
                String effectiveCaption = (String) thirdArg;
                return HomeAchievementImageKt.exportAchievementImage(effectiveTime, imageExporter, effectiveCaption);
            }
        }
    }
}
