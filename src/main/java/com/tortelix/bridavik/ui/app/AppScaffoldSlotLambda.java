/*
 * A Function2 that stores two Function0 callbacks and an int and, when invoked with a composer and
 * a changed value, passes all five values to one of eleven functions. kind picks the function;
 * each one takes the same argument shape, two callbacks, an int, a composer and the changed value.
 * So one class serves update, agreement, reflection, recovery, report, plan, share and blocker
 * screens alike. Each branch returns the callee's result unchanged.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.ui.components.AgreementDialogKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAnalysisChoiceScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.recovery.RelapseRecoveryActionScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanControlsKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerDomainComponentsKt;

public final class AppScaffoldSlotLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    /**
     * kind is stored exactly as given. Values 0 to 9 select a named branch, and any other value,
     * such as 10 or -3, selects domainActions.
     */
    public AppScaffoldSlotLambda(kotlin.jvm.functions.Function0 onCheckForUpdate, kotlin.jvm.functions.Function0 onInstallDownloadedUpdate, int actionItems, int i) {
        kind = i;
        this.onCheckForUpdate = onCheckForUpdate;
        this.onInstallDownloadedUpdate = onInstallDownloadedUpdate;
        // This int is passed as the third argument to whichever function kind picks.
        this.actionItems = actionItems;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every branch passes the two callbacks first, in their constructor order, then the int.
        // For example, kind 7 calls ProactivePlanControlsKt.planControls and kind 8 calls
        // planActions with the same three stored values.
        switch (kind) {
            case 0:
                return UpdateExperienceKt.updateActionButtons(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 1:
                return AgreementDialogKt.agreementButtons(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 2:
                return DeepReflectionAnalysisChoiceScreenKt.choiceRow(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 3:
                return DeepReflectionAnalysisChoiceScreenKt.choiceCard(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 4:
                return DeepReflectionAnalysisChoiceScreenKt.choiceActions(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 5:
                return RelapseRecoveryActionScreenKt.actionButtons(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 6:
                return AppUsageReportComponentsKt.reportActions(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 7:
                return ProactivePlanControlsKt.planControls(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 8:
                return ProactivePlanControlsKt.planActions(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 9:
                return ShareAchievementPosterKt.shareActions(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Reached for kind 10 and for any value outside 0 to 9.
            default:
                return WebsiteBlockerDomainComponentsKt.domainActions(onCheckForUpdate, onInstallDownloadedUpdate, actionItems, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
    /**
     * The first callback passed to every branch, not only the update buttons of kind 0.
     */
    public final kotlin.jvm.functions.Function0 onCheckForUpdate;
    /**
     * Passed through as a plain int; nothing here checks its range.
     */
    public final int actionItems;
    /**
     * The second callback passed to every branch.
     */
    public final kotlin.jvm.functions.Function0 onInstallDownloadedUpdate;
}
