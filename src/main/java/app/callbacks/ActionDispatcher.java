/*
 * Packs one deferred call into a no-argument function object: the constructor stores a selector
 * and two untyped values, and invoke later casts those values to whatever the selected target
 * needs, calls it and returns its result. One class can therefore stand in for many click and
 * side-effect callbacks spread across screens, analytics and update flows. Nothing is checked when
 * the object is built, so a selector paired with values of the wrong types fails only when invoke
 * runs. The three fields are final and are never reassigned after construction.
 */
package app.callbacks;

import android.content.Context;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryConfigurationRevision;
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;
import com.tortelix.bridavik.core.designsystem.QuittrPresetTheme;
import com.tortelix.bridavik.core.preferences.api.AppThemeMode;
import com.tortelix.bridavik.di.AnalyticsModule;
import com.tortelix.bridavik.domain.behavior.EpisodeActionDefinition;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption;
import com.tortelix.bridavik.feature.appearance.AppearanceRouteKt;
import com.tortelix.bridavik.repository.behavior.SharedPreferencesRelapseQuestionnaireCache;
import com.tortelix.bridavik.ui.app.MainAppKt;
import com.tortelix.bridavik.ui.app.OperationalNotificationManager;
import com.tortelix.bridavik.ui.app.UpdateExperienceKt;
import com.bridavik.ui.features.activity.components.StorySessionListScreenKt;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal.ActivateGoalScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.RelapseRecoveryNextScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.UnifiedRelapseRecoveryContentKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewProgressSectionKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewUserServiceTestSectionKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivitySectionSelectorsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageManagementSegment;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.permissions.MiuiPermissionGuideDialogKt;
import com.tortelix.bridavik.ui.features.appdata.sections.PermissionManagementSectionKt;
import com.tortelix.bridavik.ui.features.auth.screens.RegisterScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.PayChannelOption;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionPlanContentKt;
import com.tortelix.bridavik.ui.features.webview.WebViewScreenKt;
import com.tortelix.bridavik.ui.viewmodels.PermissionViewModel;
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.update.UpdateState;

import app.routing.RouteScope;

import app.concurrency.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import runtime3.AchievementSnapshot;
import androidx.compose.runtime.MutableState;
import runtime3.SettingsState;

/** Zero-argument callback that forwards its two captured values to the function selected by {@code type}. */
public final class ActionDispatcher implements Function0 {
    /**
     * Selects the target in invoke. Values 0 to 28 pick a specific case, and every other value,
     * negative ones included, falls to the default branch; for example, both 29 and -1 call
     * selectPayChannel.
     */
    public final int type;
    /**
     * First captured value. Its required type depends on type, for example a String URL for 0 and
     * a view model for 6 and 8. A null passes every cast and reaches the target as null.
     */
    public final Object first;
    /**
     * Second captured value, cast per case like first. In cases 0, 5, 12, 20 and 26 it is passed
     * to the target ahead of first, so the order of arguments in a call does not always follow
     * field order.
     */
    public final Object second;

    /**
     * Stores the values as given without checking them against type; a mismatch surfaces as a
     * ClassCastException only when invoke runs.
     */
    public ActionDispatcher(int type, Object first, Object second) { this.type = type; this.first = first; this.second = second; }

    /**
     * Recasts and calls the target on every invocation, caching nothing, and hands the target's
     * return value back as the Function0 result.
     */
    @Override public Object invoke() {
        // Dispatch depends only on the int, and the casts in each branch define which value types
        // that selector accepts.
        switch (type) {
            case 0: {
                // Cast into a local first; the call then takes the Context from second ahead of
                // this URL, the reverse of field order.
                String url = (String) first;
                return WebViewScreenKt.openInExternalBrowser((Context) second, url);
            }
            // Cases 1 and 2 pass their arguments in field order, first and then second.
            case 1: return AnalyticsModule.buildQueueHealthReportContext((AnalyticsUploadPolicyState) first, (AnonymousIdProvider) second);
            case 2: return AnalyticsModule.signalDeliveryConfigurationIfChanged((AnalyticsDeliveryConfigurationRevision) first, (AnalyticsOutboxOwner) second);
            case 3: return AppearanceRouteKt.selectThemeMode((Function1) first, (AppThemeMode) second);
            case 4: return AppearanceRouteKt.selectPresetTheme((Function1) first, (QuittrPresetTheme) second);
            // Argument order is swapped here: the Context held in second goes first and the cache
            // held in first goes second.
            case 5: return SharedPreferencesRelapseQuestionnaireCache.createBundledDefinition((Context) second, (SharedPreferencesRelapseQuestionnaireCache) first);
            case 6: return MainAppKt.onSkipSuggestedRestore((CloudSyncSessionViewModel) first, (CloudSyncSessionViewModel.SuggestedRestoreState.ConfirmRequired) second);
            case 7: return MainAppKt.launchNotificationRender((CoroutineScope) first, (OperationalNotificationManager) second);
            case 8: return MainAppKt.onRetrySuggestedRestore((CloudSyncSessionViewModel) first, (CloudSyncSessionViewModel.SuggestedRestoreState.Error) second);
            case 9: return UpdateExperienceKt.dismissUpdateFailure((UpdateState.Failed) first, (UpdateViewModel) second);
            case 10: return UpdateExperienceKt.dismissInstallerLaunched((UpdateState.InstallerLaunched) first, (UpdateViewModel) second);
            case 11: return UpdateExperienceKt.dismissInstallerPermission((UpdateState.InstallerPermissionRequired) first, (UpdateViewModel) second);
            // Here too second, the view model, leads and first, a String, follows.
            case 12: return StorySessionListScreenKt.loadStoryFiles((StoryViewModel) second, (String) first);
            // MutableState is cast as a raw type, so only the holder's class is checked, not the
            // type of the value it holds.
            case 13: return ActivateGoalScreenKt.onRetrySignature((MutableState) first, (SettingsState) second);
            case 14: return DopamineCheckinScreenKt.discardQuestionnaireAndReset((CustomCheckinViewModel) first, (MutableState) second);
            case 15: return DopamineCheckinScreenKt.saveCustomCheckin((CustomCheckinViewModel) first, (Function1) second);
            case 16: return Deep_reflectionScreenKt.selectOption((RelapseQuestionnaireViewModel) first, (RelapseQuestionnaireOption) second);
            // The Function0 in second is handed on, not invoked here; when it runs is left to the
            // target.
            case 17: return Deep_reflectionScreenKt.submitQuestionnaire((RelapseQuestionnaireViewModel) first, (Function0) second);
            case 18: return RelapseRecoveryNextScreenKt.selectActionChoice((RelapseRecoveryViewModel) first, (EpisodeActionDefinition) second);
            case 19: return UnifiedRelapseRecoveryContentKt.finishOrInterruptExecution((RelapseRecoveryUiState) first, (RelapseRecoveryViewModel) second);
            case 20: return UnifiedRelapseRecoveryContentKt.submitNote((RelapseRecoveryViewModel) second, (String) first);
            // second must be a boxed Integer; a Long or another numeric box fails this cast
            // instead of converting.
            case 21: return ActivityOverviewProgressSectionKt.onProgressItemClick((Function1) first, (Integer) second);
            case 22: return ActivityOverviewUserServiceTestSectionKt.updateHealthValueFromState((UserServiceViewModel) first, (AchievementSnapshot) second);
            case 23: return ActivitySectionSelectorsKt.onActivityButtonClick((Function1) first, (ActivityConfig.ActivityButton) second);
            case 24: return AppDataScreenKt.reloadAppsForTimeRange((AppDataViewModel) first, (MutableState) second);
            case 25: return AppUsageReportComponentsKt.selectSegment((Function1) first, (AppUsageManagementSegment) second);
            // The Context from second goes first and the Function0 from first goes second.
            case 26: return MiuiPermissionGuideDialogKt.openMiuiSecurityCenterAction((Context) second, (Function0) first);
            case 27: return PermissionManagementSectionKt.refreshPermissionsInScope((CoroutineScope) first, (PermissionViewModel) second);
            case 28: return RegisterScreenKt.onAccountRegisterClick((Function1) first, (RouteScope) second);
            // Catch-all: any selector not matched above, including out-of-range or negative ones,
            // is sent here, and its values must then fit PayChannelOption and MutableState.
            default: return SubscriptionPlanContentKt.selectPayChannel((PayChannelOption) first, (MutableState) second);
        }
    }

    /** Takes the two captured values in reverse order. */
    public ActionDispatcher(int type, Object second, Object first, boolean reversed) { this.type = type; this.second = second; this.first = first; }
}
