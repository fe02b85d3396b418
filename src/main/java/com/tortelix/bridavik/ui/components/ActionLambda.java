/*
 * Wraps one of ten screen helper functions as a no-argument function, so a callback and a state
 * holder can be passed wherever a Function0 is expected. The constructor captures a one-argument
 * callback and a Compose MutableState. Each invoke() hands that same pair to the helper chosen by
 * kind and returns that helper's result unchanged.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.behavior.CurrentContextInputKt;
import com.tortelix.bridavik.ui.features.forum.composables.AppealBottomSheetKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenshotKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;

public final class ActionLambda implements kotlin.jvm.functions.Function0 {
    // Selects which callback invoke() runs.
    public final int kind;
    /**
     * Passed as the first argument to every target helper; it is stored as given, with no null
     * check here.
     */
    public final kotlin.jvm.functions.Function1 arg0;
    /**
     * Passed as the second argument; the same instance goes to every invoke() call.
     */
    public final androidx.compose.runtime.MutableState arg1;

    /**
     * The parameter order (callback, kind, state) differs from the field order. Kind is not
     * validated, so any value outside 0 to 8 falls to the default branch.
     */
    public ActionLambda(kotlin.jvm.functions.Function1 callback, int kind, androidx.compose.runtime.MutableState state) {
        this.kind = kind;
        this.arg0 = callback;
        this.arg1 = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ReportDialogKt.reportDialogStateCallback(this.arg0, this.arg1);
            case 1:
                return SyncRestorePromptDialogKt.syncRestorePromptStateCallback(this.arg0, this.arg1);
            case 2:
                return YearReasonsScreenKt.yearReasonsStateCallback(this.arg0, this.arg1);
            case 3:
                return HomeCardsSectionKt.homeCardsStateCallback(this.arg0, this.arg1);
            case 4:
                // Kinds 4 and 5 both route to the cloud restore dialog, one to its primary helper
                // and one to its secondary helper.
                return CloudRestoreDialogKt.cloudRestorePrimaryStateCallback(this.arg0, this.arg1);
            case 5:
                return CloudRestoreDialogKt.cloudRestoreSecondaryStateCallback(this.arg0, this.arg1);
            case 6:
                return FeedbackScreenshotKt.feedbackScreenshotStateCallback(this.arg0, this.arg1);
            case 7:
                return LoginMethodsScreenKt.loginMethodsStateCallback(this.arg0, this.arg1);
            case 8:
                return CurrentContextInputKt.currentContextStateCallback(this.arg0, this.arg1);
            // Any kind other than 0 through 8, negatives included, runs the appeal sheet helper.
            default:
                return AppealBottomSheetKt.appealSheetStateCallback(this.arg0, this.arg1);
        }
    }
}
