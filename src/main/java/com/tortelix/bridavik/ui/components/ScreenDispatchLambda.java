/*
 * Acts as a three-argument composable callback, taking a scope, a Composer and an update-flag
 * integer, that calls one of many button-label or button-content functions selected by kind. The
 * only captured data is a single boolean, passed as the first argument to every target, so one
 * class fits any target that takes a flag plus a scope. invoke casts the scope to RowScope in
 * every case except kind 14, which casts it to e1.f_2 instead. updateFlags is cast to Integer in
 * all cases.
 */
package com.tortelix.bridavik.ui.components;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.RelapseCheckinReviewKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewCompletedSectionKt;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailSectionsKt;
import com.tortelix.bridavik.ui.features.auth.screens.MotivationGoalsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsSelectionScreenKt;
import com.tortelix.bridavik.ui.features.behavior.PersonalEpisodeEvidenceKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsContentKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.SosActionSelectionContentKt;
import com.tortelix.bridavik.ui.features.forum.components.ForumPostGridKt;
import com.tortelix.bridavik.ui.features.forum.composables.AppealBottomSheetKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageSaveActionKt;
import com.tortelix.bridavik.ui.features.profile.screens.PermissionManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;

import androidx.compose.runtime.Composer;

/**
 * Shared three-argument composable lambda; {@code kind} selects which screen's body is invoked.
 */
public final class ScreenDispatchLambda
implements kotlin.jvm.functions.Function3 {
    /**
     * Values 0 to 21 have explicit cases. Anything else, such as 22 or -1, reaches the appeal
     * button content through default.
     */
    public final int kind;
    /**
     * Forwarded unchanged as the first argument to every target. Its meaning is decided by each
     * target.
     */
    public final boolean flag;

    /**
     * kind is stored without a range check, so an unhandled value selects the default target
     * rather than failing.
     */
    public ScreenDispatchLambda(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object updateFlags) {
        // The order of cases in the switch does not affect matching. Kinds 13 to 21 appear after 0
        // and are still matched by value.
        switch (this.kind) {
            default: {
                // The default target, used for any kind outside 0 to 21.
                return AppealBottomSheetKt.AppealButtonContent(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 12: {
                return CheckinReviewScreenKt.expandToggleLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 11: {
                return CheckinRecordsContentKt.savedRecordButtonText(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 10: {
                return CheckinRecordDetailScreenKt.showEditActionLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 9: {
                return CheckinRecordDetailScreenKt.showFocusButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 8: {
                return SymptomsSelectionScreenKt.continueButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 7: {
                return MotivationGoalsScreenKt.submitButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 6: {
                return AppDetailSectionsKt.callBlockAppButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 5: {
                return AppDetailSectionsKt.callAppManagementButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 4: {
                return ActivityOverviewCompletedSectionKt.completedButtonLabelRestart(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 3: {
                return RelapseCheckinReviewKt.relapseCheckinReviewActionsButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 2: {
                // SessionGuardKt and ReportDialogKt are referenced without imports, which places
                // them in this same package.
                return SessionGuardKt.retryButtonContent(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 1: {
                return ReportDialogKt.confirmButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 0: {
                return DeleteConfirmDialogKt.renderConfirmButton(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 13: {
                return SosActionSelectionContentKt.cancelOrSwapChoiceLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 14: {
                // The one case where scope must be an e1.f_2 instance rather than a RowScope. Any
                // other type fails at the cast.
                return ForumPostGridKt.gridItem(this.flag, (e1.f_2)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 15: {
                // Same function name as in case 1, but a different class. The class prefix selects
                // which screen's label is called.
                return YearReasonsScreenKt.confirmButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 16: {
                return HomeAchievementImageSaveActionKt.saveButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 17: {
                return PermissionManagementScreenKt.PermissionButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 18: {
                return ProfileAnnualSurveyEditorKt.invokeSaveButtonText(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 19: {
                // Kinds 19 and 20 both call into ProactivePlanEditorKt, each with a different
                // label function.
                return ProactivePlanEditorKt.privacyButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 20: {
                return ProactivePlanEditorKt.revisionButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
            case 21: {
                return PersonalEpisodeEvidenceKt.denialButtonLabel(this.flag, (RowScope)scope, (Composer)composer, (Integer)updateFlags);
            }
        }
    }
}
