/*
 * Holds no captured data, only a selector, so one class serves thirty stateless two-argument
 * bodies across the recovery, refund, reminder, website blocker and widget screens. Indices 0 to
 * 12 route string-keyed plan and recommendation events, plus episode-return events, to callback
 * helpers. Indices 13 to 28 and the default render composable content given a Composer and an
 * Integer. Each call casts both arguments to the types its target expects, so callers must pair
 * each index with matching argument types.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus;
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction;
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionSelection;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction;
import com.tortelix.bridavik.ui.features.profile.screens.refund.ComposableSingletons$RefundCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.ComposableSingletons$CheckinReminderScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.ComposableSingletons$RemindersAndProtectionScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.ComposableSingletons$WebsiteBlockerDomainComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.ComposableSingletons$WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.ComposableSingletons$WidgetCustomEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.ComposableSingletons$WidgetManagementScreenKt;

import kotlin.jvm.functions.Function2;

// Shared lambda class; the index picks which two-argument body is invoked.
public final class RecoveryCallbackDispatcher2 implements Function2 {
    /**
     * Fixed per instance; any value outside 0 to 28, negatives included, falls to the default
     * widget management body.
     */
    public final int index;

    public RecoveryCallbackDispatcher2(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new body needs a new case before default. Renumbering existing cases would silently
        // reroute every instance built with the old numbers.
        switch (this.index) {
            case 0:
                // Cases 0 to 9 all take a String first. A wrong pairing throws ClassCastException
                // on the cast, for example a Long passed where case 0 expects a
                // ProactivePlanRevisionSelection.
                return ProactivePlanSectionCallbacks.revisionSelectionCallback((String) obj, (ProactivePlanRevisionSelection) obj2);
            case 1:
                // Cases 1 and 2 share argument types, as do 6 and 7, so a swapped index passes
                // every cast and runs the other body without error.
                return RecoveryContentCallbacks.longValueCallback1((String) obj, (Long) obj2);
            case 2:
                return RecoveryContentCallbacks.longValueCallback2((String) obj, (Long) obj2);
            case 3:
                return RecoveryContentCallbacks.managementActionCallback((String) obj, (ProactivePlanManagementAction) obj2);
            case 4:
                return RecoveryContentCallbacks.revisionSelectionCallback((String) obj, (ProactivePlanRevisionSelection) obj2);
            case 5:
                // Case 5 is the only one taking a RecoveryRecommendationAction.
                return RecoveryProgressScaffoldCallbacks.recommendationActionCallback((String) obj, (RecoveryRecommendationAction) obj2);
            case 6:
                return RecoveryProgressScaffoldCallbacks.longValueCallback1((String) obj, (Long) obj2);
            case 7:
                return RecoveryProgressScaffoldCallbacks.longValueCallback2((String) obj, (Long) obj2);
            case 8:
                return RecoveryProgressScaffoldCallbacks.managementActionCallback((String) obj, (ProactivePlanManagementAction) obj2);
            case 9:
                return RecoveryProgressScaffoldCallbacks.revisionSelectionCallback((String) obj, (ProactivePlanRevisionSelection) obj2);
            case 10:
                // Cases 10 to 12 take an EpisodeReturnStatus first and then a Long, and each goes
                // to a different screen's handler.
                return RecoveryProgressScaffoldKt.episodeReturnCallback((EpisodeReturnStatus) obj, (Long) obj2);
            case 11:
                return RecoveryProgressScreenKt.episodeReturnCallback((EpisodeReturnStatus) obj, (Long) obj2);
            case 12:
                return RecoveryWeeklyReviewCardKt.episodeReturnCallback((EpisodeReturnStatus) obj, (Long) obj2);
            case 13:
                // From here on the arguments are a Composer and an Integer. The Integer is passed
                // on boxed, so a null does not throw here, unlike the unboxing in
                // HealthTimelineLambda2.
                return ComposableSingletons$RefundCenterScreenKt.refundCenterContent1((Composer) obj, (Integer) obj2);
            case 14:
                return ComposableSingletons$RefundCenterScreenKt.refundCenterContent2((Composer) obj, (Integer) obj2);
            case 15:
                return ComposableSingletons$RefundCenterScreenKt.refundCenterContent3((Composer) obj, (Integer) obj2);
            case 16:
                return ComposableSingletons$CheckinReminderScreenKt.checkinReminderContent1((Composer) obj, (Integer) obj2);
            case 17:
                return ComposableSingletons$CheckinReminderScreenKt.checkinReminderContent2((Composer) obj, (Integer) obj2);
            case 18:
                return ComposableSingletons$RemindersAndProtectionScreenKt.remindersContent1((Composer) obj, (Integer) obj2);
            case 19:
                // Cases 19 to 23 reach the five domain component bodies in order, so index n gives
                // domainContent(n-18).
                return ComposableSingletons$WebsiteBlockerDomainComponentsKt.domainContent1((Composer) obj, (Integer) obj2);
            case 20:
                return ComposableSingletons$WebsiteBlockerDomainComponentsKt.domainContent2((Composer) obj, (Integer) obj2);
            case 21:
                return ComposableSingletons$WebsiteBlockerDomainComponentsKt.domainContent3((Composer) obj, (Integer) obj2);
            case 22:
                return ComposableSingletons$WebsiteBlockerDomainComponentsKt.domainContent4((Composer) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$WebsiteBlockerDomainComponentsKt.domainContent5((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$WebsiteBlockerScreenKt.blockerScreenContent1((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$WebsiteBlockerScreenKt.blockerScreenContent2((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$WidgetCustomEditScreenKt.customEditContent1((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$WidgetCustomEditScreenKt.customEditContent2((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$WidgetCustomEditScreenKt.customEditContent3((Composer) obj, (Integer) obj2);
            default:
                // Reached for index 29 and for any index not matched above.
                return ComposableSingletons$WidgetManagementScreenKt.widgetManagementContent1((Composer) obj, (Integer) obj2);
        }
    }
}
