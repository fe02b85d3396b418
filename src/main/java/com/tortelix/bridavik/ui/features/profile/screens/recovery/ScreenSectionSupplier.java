/*
 * Gives thirty zero-argument state actions across the profile screens one shared callback type,
 * each bound to a single MutableState given at construction. Invoke passes that same state to the
 * target the index picks, so the state's value type must suit that target; this class adds no
 * check of its own because the state is held raw. Indices 0 to 12 reach recovery screen targets,
 * and the rest reach the reminder, settings, share, website blocker and widget screens.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.CurrentContextErasureSettingKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;

import androidx.compose.runtime.MutableState;

/** Shared callback that updates a piece of screen state; branchIndex selects the target function. */
public final class ScreenSectionSupplier implements kotlin.jvm.functions.Function0 {
    public final int branchIndex;
    /**
     * The one piece of state every branch works on. This class never reads or writes it itself; it
     * only forwards it.
     */
    public final MutableState host;

    /**
     * The branch index comes first here, whereas the other multi-argument constructors in this
     * package take it last.
     */
    public ScreenSectionSupplier(int branchIndex, MutableState state) {
        this.branchIndex = branchIndex;
        this.host = state;
    }

    @Override
    public final Object invoke() {
        switch (this.branchIndex) {
            // Opening and closing one dialog sit at separate indices, for example 7 for
            // showClosePlanDialog and 10 for hideClosePlanDialog. Each caller needs the right
            // index for each direction, and both act on the same held state.
            case 0:
                return PersonalMapSectionKt.clearCandidateSelection(this.host);
            case 1:
                return PersonalMapSectionKt.clearCandidate(this.host);
            case 2:
                return ProactiveProtectionInvitationCardsKt.toggleDetailsExpanded(this.host);
            case 3:
                return ProactiveProtectionSectionKt.dismissTransferDialog(this.host);
            case 4:
                return ProactiveProtectionSectionKt.dismissRenewPlanDialog(this.host);
            case 5:
                return ProactiveProtectionSectionKt.hideRenewKeepPrompt(this.host);
            case 6:
                return ProactiveProtectionSectionKt.togglePlanExpanded(this.host);
            case 7:
                return ProactiveProtectionSectionKt.showClosePlanDialog(this.host);
            case 8:
                return ProactiveProtectionSectionKt.showRenewPlanDialog(this.host);
            case 9:
                return ProactiveProtectionSectionKt.showTransferConfirm(this.host);
            case 10:
                return ProactiveProtectionSectionKt.hideClosePlanDialog(this.host);
            case 11:
                return RecoveryProgressScreenKt.showPersonalInsightDenial(this.host);
            case 12:
                return RecoveryProgressScreenKt.hidePersonalInsightDenial(this.host);
            // From 13 on, the targets leave the recovery package for other profile screens, still
            // receiving the same raw state.
            case 13:
                return CheckinReminderScreenKt.onTimePickerDismissed(this.host);
            case 14:
                return CheckinReminderScreenKt.onTimePickerOpened(this.host);
            case 15:
                return CurrentContextErasureSettingKt.delegateResetFlagAction(this.host);
            case 16:
                return CurrentContextErasureSettingKt.delegateDismissAction(this.host);
            case 17:
                return LoginMethodsScreenKt.resetDialogState(this.host);
            case 18:
                return SettingsScreenKt.dismissLogoutDialog(this.host);
            case 19:
                return SettingsScreenKt.hideAccountDeletionDialog(this.host);
            case 20:
                return SettingsScreenKt.hideSessionDialog(this.host);
            case 21:
                return SettingsScreenKt.showAccountDeletionDialog(this.host);
            case 22:
                return ShareAchievementScreenKt.openShareSheet(this.host);
            case 23:
                return ShareAchievementScreenKt.dismissShareSheet(this.host);
            // Index 24 and the default branch both reach a dismissDeleteDialog, but in different
            // files: website blocker and widget management.
            case 24:
                return WebsiteBlockerScreenKt.dismissDeleteDialog(this.host);
            case 25:
                return WidgetManagementScreenKt.showPinGuide(this.host);
            case 26:
                return WidgetManagementScreenKt.clearSelectedItem(this.host);
            case 27:
                return WidgetManagementScreenKt.dismissPinGuide(this.host);
            case 28:
                return WidgetManagementScreenKt.dismissPinFallbackGuide(this.host);
            // Reached by 29 and by any index outside 0 to 28.
            default:
                return WidgetManagementScreenKt.dismissDeleteDialog(this.host);
        }
    }
}
