/*
 * Wraps one MutableState and a selector so that a no-argument callback can later call one of
 * thirty state-updating functions across several screens: consent, session prompt, activity, app
 * data, night reminder, permissions, check-in records and review, relapse backfill and editing,
 * and statistics. The caller fixes kind at construction. Each invoke switches on kind, passes the
 * stored state and returns whatever the chosen function returns.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityScreenKt;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailSectionsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.sections.PermissionManagementSectionKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportChartsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.HistoricalRelapseBackfillSheetKt;
import com.tortelix.bridavik.ui.features.calendar.screens.RelapseEventEditorDialogKt;
import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsSectionKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class DeferredScreenSupplier implements Function0 {
    // Selects which state callback this shared lambda class forwards to.
    public final int kind;
    /**
     * Every branch receives this one state object; which screen's state it must be depends on
     * kind.
     */
    public final MutableState argument;

    /**
     * The constructor does not check the range of kind. Values 0 through 28 pick their matching
     * case, and anything else, including negatives, falls to the default branch.
     */
    public DeferredScreenSupplier(int i, MutableState mutableState) {
        this.kind = i;
        this.argument = mutableState;
    }

    @Override
    public final Object invoke() {
        // Example: kind 4 calls AppDetailSectionsKt.showDeleteDialog and kind 3 calls
        // hideDeleteDialog. A show/hide pair of callbacks is therefore two instances that share
        // one MutableState but have different kind values.
        switch (this.kind) {
            case 0:
                return ConsentSectionKt.consentDialogAction(this.argument);
            case 1:
                return SessionGuardKt.dismissPermissionPrompt(this.argument);
            case 2:
                return ActivityScreenKt.toggleCompletedPanel(this.argument);
            case 3:
                return AppDetailSectionsKt.hideDeleteDialog(this.argument);
            case 4:
                return AppDetailSectionsKt.showDeleteDialog(this.argument);
            case 5:
                return AppDataScreenKt.hideUsagePermissionDialog(this.argument);
            // Kinds 6 and 7 form such a pair for the time-range dropdown, and kinds 8 to 11 form
            // two pairs for the night reminder targets and hour menu.
            case 6:
                return AppUsageReportComponentsKt.collapseTimeRangeDropdown(this.argument);
            case 7:
                return AppUsageReportComponentsKt.expandTimeRangeDropdown(this.argument);
            case 8:
                return NightReminderSettingsComponentsKt.expandTargets(this.argument);
            case 9:
                return NightReminderSettingsComponentsKt.collapseTargets(this.argument);
            case 10:
                return NightReminderSettingsComponentsKt.expandHourMenu(this.argument);
            case 11:
                return NightReminderSettingsComponentsKt.collapseHourMenu(this.argument);
            case 12:
                return PermissionManagementSectionKt.toggleExpanded(this.argument);
            case 13:
                return CheckinRecordsScreenKt.clearDateToDelete(this.argument);
            case 14:
                return CheckinRecordsScreenKt.clearPendingDeleteDate(this.argument);
            case 15:
                return CheckinReportChartsKt.toggleExpanded(this.argument);
            case 16:
                return CheckinReviewScreenKt.toggleSectionExpanded(this.argument);
            case 17:
                return CheckinReviewScreenKt.toggleExpanded(this.argument);
            case 18:
                return CheckinReviewScreenKt.clearDateToDelete(this.argument);
            // Kinds 20 to 23 all act on the backfill sheet's state: 20 and 21 show and hide the
            // full report sheet, and 22 and 23 close the discard dialog through two separate
            // functions.
            case 19:
                return CheckinReviewScreenKt.hideBackfillSheet(this.argument);
            case 20:
                return HistoricalRelapseBackfillSheetKt.showFullReportSheet(this.argument);
            case 21:
                return HistoricalRelapseBackfillSheetKt.hideFullReportSheet(this.argument);
            case 22:
                return HistoricalRelapseBackfillSheetKt.hideDiscardDialog(this.argument);
            case 23:
                return HistoricalRelapseBackfillSheetKt.dismissDiscardDialog(this.argument);
            // Kinds 24 to 26 open and close the relapse editor's delete confirmation on the same
            // state.
            case 24:
                return RelapseEventEditorDialogKt.showDeleteConfirm(this.argument);
            case 25:
                return RelapseEventEditorDialogKt.hideDeleteConfirm(this.argument);
            case 26:
                return RelapseEventEditorDialogKt.dismissDeleteConfirm(this.argument);
            case 27:
                return StatisticsSectionKt.closeModeSelectionDialog(this.argument);
            case 28:
                return StatisticsSectionKt.openModeSelectionDialog(this.argument);
            // Reached for kind 29 and for every value outside 0 to 28, which all call
            // showModeSelectionDialog.
            default:
                return StatisticsSectionKt.showModeSelectionDialog(this.argument);
        }
    }
}
