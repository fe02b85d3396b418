/*
 * Mixes two kinds of three-argument bodies behind one selector. Composable content takes a scope,
 * a Composer and an Integer, while event callbacks take a String key, a List or Long, and a
 * Boolean. Indices 0 to 7 draw recovery progress, weekly review and server health cards, 8 to 12
 * are the callbacks, and 13 onward draw refund, reminder permission, website blocker, widget
 * management and countdown configuration content. Each instance captures only its index, and
 * callers must pass arguments whose runtime types match the casts.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.profile.screens.refund.ComposableSingletons$RefundCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.ComposableSingletons$CheckinReminderPermissionStatusKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.ComposableSingletons$RemindersAndProtectionScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.ComposableSingletons$WebsiteBlockerDomainComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.ComposableSingletons$WebsiteBlockerProtectionComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.ComposableSingletons$WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.ComposableSingletons$WidgetManagementScreenKt;
import com.tortelix.bridavik.widget.custom.ComposableSingletons$CustomCountdownConfigActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

// Shared lambda class; the index picks which three-argument body is invoked.
public final class RecoveryComposableLambdaDispatcher3 implements Function3 {
    /**
     * Anything outside 0 to 28 runs countdownConfigContent2 through default.
     */
    public final int index;

    public RecoveryComposableLambdaDispatcher3(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts are the only type check. Passing composable arguments to a callback index
        // fails at once with ClassCastException, for example a RowScope given as the String of
        // case 8.
        switch (this.index) {
            case 0:
                return ComposableSingletons$RecoveryProgressScreenKt.progressScreenContent1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ComposableSingletons$RecoveryProgressScreenKt.progressScreenContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                // Weekly review bodies fill indices 2 to 6, so weeklyReviewContentK is at index
                // K+1; index 4 gives weeklyReviewContent3.
                return ComposableSingletons$RecoveryWeeklyReviewCardKt.weeklyReviewContent1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ComposableSingletons$RecoveryWeeklyReviewCardKt.weeklyReviewContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return ComposableSingletons$RecoveryWeeklyReviewCardKt.weeklyReviewContent3((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return ComposableSingletons$RecoveryWeeklyReviewCardKt.weeklyReviewContent4((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return ComposableSingletons$RecoveryWeeklyReviewCardKt.weeklyReviewContent5((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return ComposableSingletons$ServerHealthPredictionCardKt.predictionCardContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                // Cases 8, 9 and 12 share the String, List, Boolean shape, and cases 10 and 11
                // share String, Long, Boolean. Mixing up indices within one shape raises no error
                // and runs the wrong handler.
                return ProactivePlanSectionCallbacks.listFlagCallback((String) obj, (List) obj2, (Boolean) obj3);
            case 9:
                return RecoveryContentCallbacks.listFlagCallback((String) obj, (List) obj2, (Boolean) obj3);
            case 10:
                return RecoveryContentCallbacks.longFlagCallback((String) obj, (Long) obj2, (Boolean) obj3);
            case 11:
                return RecoveryProgressScaffoldCallbacks.longFlagCallback((String) obj, (Long) obj2, (Boolean) obj3);
            case 12:
                return RecoveryProgressScaffoldCallbacks.listFlagCallback((String) obj, (List) obj2, (Boolean) obj3);
            case 13:
                // Composable content resumes here. Refund center bodies 4 and 5 continue bodies 1
                // to 3, which RecoveryCallbackDispatcher2 reaches at cases 13 to 15.
                return ComposableSingletons$RefundCenterScreenKt.refundCenterContent4((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return ComposableSingletons$RefundCenterScreenKt.refundCenterContent5((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return ComposableSingletons$CheckinReminderPermissionStatusKt.permissionStatusContent1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return ComposableSingletons$CheckinReminderPermissionStatusKt.permissionStatusContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                // remindersContent2 complements remindersContent1, which
                // RecoveryCallbackDispatcher2 reaches at case 18.
                return ComposableSingletons$RemindersAndProtectionScreenKt.remindersContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                // domainContent6 to 8 follow the five domain bodies that
                // RecoveryCallbackDispatcher2 reaches at cases 19 to 23.
                return ComposableSingletons$WebsiteBlockerDomainComponentsKt.domainContent6((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return ComposableSingletons$WebsiteBlockerDomainComponentsKt.domainContent7((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return ComposableSingletons$WebsiteBlockerDomainComponentsKt.domainContent8((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return ComposableSingletons$WebsiteBlockerProtectionComponentsKt.blockerProtectionContent1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return ComposableSingletons$WebsiteBlockerProtectionComponentsKt.blockerProtectionContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                // Cases 23 and 24 expect a LazyItemScope, the scope a lazy list passes to its
                // items. Every other composable case here expects a RowScope.
                return ComposableSingletons$WebsiteBlockerScreenKt.blockerScreenContent3((LazyItemScope) obj, (Composer) obj2,
                        (Integer) obj3);
            case 24:
                return ComposableSingletons$WebsiteBlockerScreenKt.blockerScreenContent4((LazyItemScope) obj, (Composer) obj2,
                        (Integer) obj3);
            case 25:
                // widgetManagementContent2 to 4, at indices 25 to 27, continue
                // widgetManagementContent1, the default of RecoveryCallbackDispatcher2.
                return ComposableSingletons$WidgetManagementScreenKt.widgetManagementContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return ComposableSingletons$WidgetManagementScreenKt.widgetManagementContent3((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return ComposableSingletons$WidgetManagementScreenKt.widgetManagementContent4((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                // Index 28 and the default split the two countdown configuration bodies. A new
                // case 29 would take that index away from countdownConfigContent2.
                return ComposableSingletons$CustomCountdownConfigActivityKt.countdownConfigContent1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ComposableSingletons$CustomCountdownConfigActivityKt.countdownConfigContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
