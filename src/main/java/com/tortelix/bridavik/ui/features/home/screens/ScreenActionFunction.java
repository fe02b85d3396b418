package com.tortelix.bridavik.ui.features.home.screens;

import android.content.SharedPreferences;

import com.tortelix.bridavik.repository.recovery.HealthPredictionDay;
import com.tortelix.bridavik.ui.features.activity.navigation.DefaultActivityCompletionHandler;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveNotificationPermissionCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryContentCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ServerHealthPredictionCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel;
import com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel;
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences;

import kotlin.jvm.functions.Function0;

// Shared lambda class; caseIndex selects which action runs against target.
public final class ScreenActionFunction implements Function0 {
    public final int caseIndex;
    public final Object target;

    public ScreenActionFunction(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return HomeScreenKt.dismissGoalReminder((HomeGoalReminderViewModel) target);
            case 1:
                return ProactiveNotificationPermissionCardKt.loadRequestedState((SharedPreferences) target);
            case 2:
                return RecoveryProgressScreenKt.confirmPersonalInsight((RecoveryContentCallbacks) target);
            case 3:
                return ServerHealthPredictionCardKt.refreshPrediction((ServerHealthPredictionViewModel) target);
            case 4:
                return ServerHealthPredictionCardKt.scoreFraction((HealthPredictionDay) target);
            case 5:
                return SettingsScreenKt.refreshFeedbackInbox((FeedbackInboxViewModel) target);
            case 6:
                return CommitmentPreferences.providePrefs((CommitmentPreferences) target);
            case 7:
                // Returns the captured object itself, with no work done.
                return target;
            case 8:
                // Every call through this case passes the same fixed string, whatever the target.
                return ((r9.e_2) target).t(":memory:");
            case 9:
                {
                    s8.q_2 pair = (s8.q_2) target;
                    // Uses both parts of the captured pair: the second is handed to the first.
                    return pair.a.t(pair.b);
                }
            case 10:
                return DefaultActivityCompletionHandler.quitActivity((DefaultActivityCompletionHandler) target);
            // Covers 11 and any out-of-range index. The target must then be a w8.f_2.
            default:
                {
                    androidx.lifecycle.w_2 owner = (w8.f_2) target;
                    // Each call builds a new w8.a_2 around the owner, so invoking this twice hands
                    // the lifecycle two separate instances.
                    owner.getLifecycle().a(new w8.a_2(owner, 0));
                    // The same shared instance is returned on every call, whatever the lifecycle
                    // call did.
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
