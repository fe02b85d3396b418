/*
 * Defers a Context-based call until it is invoked. Each instance holds one Context and an integer
 * kind, and invoke switches on kind to call one of twenty-three static helpers with that Context,
 * returning whatever that helper returns. Nothing is cached, so every invoke call repeats the
 * helper call against the same stored Context. Kinds 0 to 12 call helpers on worker and module
 * classes, kinds 13 to 21 call screen-level helpers, and any other kind falls to the default
 * branch.
 */
package com.tortelix.bridavik.analytics.delivery;

import android.content.Context;

import com.tortelix.bridavik.di.UpdateModule;
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliationWorker;
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionUploadWorker;
import com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionWorker;
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliationWorker;
import com.tortelix.bridavik.repository.behavior.BehaviorUploadWorker;
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderWorker;
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncWorker;
import com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpWorker;
import com.tortelix.bridavik.repository.user.UserProfileUpdateWindow;
import com.tortelix.bridavik.sync.worker.PushWorker;
import com.tortelix.bridavik.sync.worker.SnapshotBackupWorker;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.sections.PermissionManagementSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveNotificationPermissionCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderPermissionStatusKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.navigation.modules.HomeNavigationModule;

import kotlin.jvm.functions.Function0;
import jf.Composer;

public final class ContextWorkerProvider implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 21 map to explicit cases, and any other value,
     * negatives included, reaches Composer.fromContext.
     */
    public final int kind;
    /**
     * The single Context handed to whichever helper kind selects; it is held for the object's
     * lifetime and reused on every invoke.
     */
    public final Context context;

    /**
     * Arguments arrive as context then kind, the reverse of the field order. Kind is not
     * range-checked here, so an out-of-range value only shows up at invoke time, as the default
     * branch.
     */
    public ContextWorkerProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Example: new ContextWorkerProvider(ctx, 11).invoke() returns
        // PushWorker.resolveEntryPoint(ctx), while kind 40 returns Composer.fromContext(ctx).
        switch (kind) {
            case 0:
                return AnalyticsDeliveryWakeupWorker.resolveWorkerEntryPoint(context);
            case 1:
                return UpdateModule.fromContext(context);
            case 2:
                return BehaviorEpisodeActionReconciliationWorker.entryPointFromContext(context);
            case 3:
                return BehaviorEpisodeActionUploadWorker.entryPointFromContext(context);
            case 4:
                return BehaviorFactProjectionWorker.getEntryPointFor(context);
            case 5:
                return BehaviorReconciliationWorker.resolveEntryPoint(context);
            case 6:
                return BehaviorUploadWorker.resolveEntryPoint(context);
            case 7:
                return RelapseRecoveryReminderWorker.resolveEntryPoint(context);
            case 8:
                return ProactiveProtectionSyncWorker.entryPointFromContext(context);
            case 9:
                return AuthorityEligibilityFollowUpWorker.entryPointFor(context);
            case 10:
                return UserProfileUpdateWindow.fromContext(context);
            case 11:
                return PushWorker.resolveEntryPoint(context);
            case 12:
                return SnapshotBackupWorker.resolveEntryPoint(context);
            case 13:
                return AppDataScreenKt.openUsageStatsSettings$lambda$2(context);
            case 14:
                return PermissionManagementSectionKt.openUsageStatsSettings$lambda$21(context);
            case 15:
                return ProactiveNotificationPermissionCardKt.openNotificationSettingsAction$lambda$6(context);
            case 16:
                return CheckinReminderPermissionStatusKt.openNotificationSettings$lambda$6(context);
            case 17:
                return CheckinReminderPermissionStatusKt.openExactAlarmSettings$lambda$8(context);
            case 18:
                return SettingsScreenKt.openStoreRating$lambda$3(context);
            case 19:
                return WebsiteBlockerScreenKt.openAccessibilitySettings$lambda$6(context);
            case 20:
                return WebsiteBlockerScreenKt.openWirelessSettings$lambda$14(context);
            case 21:
                return HomeNavigationModule.openBilibiliVideo$lambda$11(context);
            // Catch-all for kind 22 and every value outside 0 to 21, so adding a numbered case
            // changes what that number used to return.
            default:
                return Composer.fromContext(context);
        }
    }
}
