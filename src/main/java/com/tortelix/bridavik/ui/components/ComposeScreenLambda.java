/*
 * Packs five different composable calls taking (Composer, Integer) into one Function2 class. Each
 * constructor stores its arguments in the shared arg fields and fixes switching_field. invoke then
 * casts those fields back and forwards them, with the Composer and Integer it receives, to the
 * matching top-level function. The constructor and the invoke case for a given tag must agree on
 * which argument sits in which field: the fields are loosely typed, so a mismatch only fails as a
 * ClassCastException when invoke runs.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.domain.appusage.NightReminderState;
import com.tortelix.bridavik.repository.FeedbackInboxState;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.behavior.CurrentContextInputKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEvidenceCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.SelectableAppsUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;

import androidx.compose.ui.Modifier;

import java.util.List;

import androidx.compose.runtime.Composer;

/**
 * Shared holder for several composable lambdas taking (composer, changed flags);
 * switching_field selects which captured body is invoked.
 */
public final class ComposeScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 is the sync restore prompt, 1 the night reminder settings, 2
     * the feedback center and 3 the long term change detail. Any other value (the only one set
     * here is 4) renders the context choices.
     */
    public final int switching_field;
    /**
     * The four Object slots hold different types per tag. With tag 2, for example, arg2 is the
     * FeedbackInboxState, while arg1, arg3 and arg4 are Function0 callbacks.
     */
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg1;
    /**
     * Constructors store kotlin function values here, and invoke casts them back to Function0 or
     * Function1 depending on the tag.
     */
    public final rd.c_2 arg5;
    public final rd.c_2 arg6;
    /**
     * Captured once at construction and passed in every branch just before the Composer,
     * separately from the integer given to each invoke call.
     */
    public final int changed;

    @Override
    public final Object invoke(Object object, Object object2) {
        // The cast targets in each case mirror the field assignments of the constructor that sets
        // the same tag, so a field moved in one place must be moved in the other.
        switch (this.switching_field) {
            case 0: {
                // Tag 0 comes from the Long, String, String, List constructor. arg6 holds the
                // Function1 and arg5 the Function0, and they reach the wrapper in that order.
                Long l = (Long) this.arg2;
                String string2 = (String) this.arg3;
                String string3 = (String) this.arg4;
                List list = (List) this.arg1;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.arg6;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.arg5;
                Composer composer = (Composer) object;
                // Unboxing throws NullPointerException if invoke is given null instead of an
                // Integer.
                int n = (Integer) object2;
                return SyncRestorePromptDialogKt.syncRestorePromptContentWrapper(l, string2, string3, list, function1, function0, this.changed, composer, n);
            }
            case 1: {
                // Tag 1 reads the two state objects and two view models from arg2, arg3, arg4 and
                // arg1, then the two Function0 callbacks from arg5 and arg6.
                NightReminderState nightReminderState = (NightReminderState) this.arg2;
                SelectableAppsUiState selectableAppsUiState = (SelectableAppsUiState) this.arg3;
                NightReminderViewModel nightReminderViewModel = (NightReminderViewModel) this.arg4;
                PermissionManagementViewModel permissionManagementViewModel = (PermissionManagementViewModel) this.arg1;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.arg5;
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.arg6;
                Composer composer = (Composer) object;
                int n = (Integer) object2;
                return NightReminderSettingsComponentsKt.nightReminderSettingsContentWrapper(nightReminderState, selectableAppsUiState, nightReminderViewModel, permissionManagementViewModel, function0, function02, this.changed, composer, n);
            }
            case 2: {
                // Tag 2 spreads the constructor's second to sixth arguments over arg5, arg3, arg6,
                // arg4 and arg1. Reading them back in that same order hands them to the wrapper in
                // constructor order.
                FeedbackInboxState feedbackInboxState = (FeedbackInboxState) this.arg2;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.arg5;
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.arg3;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.arg6;
                kotlin.jvm.functions.Function0 function03 = (kotlin.jvm.functions.Function0) this.arg4;
                kotlin.jvm.functions.Function0 function04 = (kotlin.jvm.functions.Function0) this.arg1;
                Composer composer = (Composer) object;
                int n = (Integer) object2;
                return FeedbackCenterScreenKt.feedbackCenterContentWrapper(feedbackInboxState, function0, function02, function1, function03, function04, this.changed, composer, n);
            }
            case 3: {
                // Tag 3 keeps the Content and Modifier in arg2 and arg3, and the evidence
                // callbacks in arg1.
                LongTermChangeDetailUiState.Content content = (LongTermChangeDetailUiState.Content) this.arg2;
                Modifier modifier = (Modifier) this.arg3;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.arg5;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.arg6;
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.arg4;
                LongTermChangeEvidenceCallbacks longTermChangeEvidenceCallbacks = (LongTermChangeEvidenceCallbacks) this.arg1;
                Composer composer = (Composer) object;
                int n = (Integer) object2;
                return LongTermChangeScreenKt.longTermChangeContentWithLayout(content, modifier, function0, function1, function02, longTermChangeEvidenceCallbacks, this.changed, composer, n);
            }
            default: {
                // Reached for tag 4. Here arg2 holds a Function1, not state, and the four
                // Function1 values reach renderChoices in the order arg6, arg2, arg4, arg5,
                // matching the constructor's parameter order.
                String string2 = (String) this.arg3;
                List list = (List) this.arg1;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.arg6;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.arg2;
                kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) this.arg4;
                kotlin.jvm.functions.Function1 function14 = (kotlin.jvm.functions.Function1) this.arg5;
                Composer composer = (Composer) object;
                int n = (Integer) object2;
                return CurrentContextInputKt.renderChoices(string2, list, function1, function12, function13, function14, this.changed, composer, n);
            }
        }
    }

    /**
     * Sets tag 1, and the field layout that the case 1 casts depend on.
     */
    public ComposeScreenLambda(NightReminderState nightReminderState, SelectableAppsUiState selectableAppsUiState, NightReminderViewModel nightReminderViewModel, PermissionManagementViewModel permissionManagementViewModel, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int n) {
        this.switching_field = 1;
        this.arg2 = nightReminderState;
        this.arg3 = selectableAppsUiState;
        this.arg4 = nightReminderViewModel;
        this.arg1 = permissionManagementViewModel;
        this.arg5 = function0;
        this.arg6 = function02;
        this.changed = n;
    }

    /**
     * Sets tag 2. The five callbacks are spread over arg5, arg3, arg6, arg4 and arg1 rather than
     * filled in sequence.
     */
    public ComposeScreenLambda(FeedbackInboxState feedbackInboxState, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, int n) {
        this.switching_field = 2;
        this.arg2 = feedbackInboxState;
        this.arg5 = function0;
        this.arg3 = function02;
        this.arg6 = function1;
        this.arg4 = function03;
        this.arg1 = function04;
        this.changed = n;
    }

    /**
     * Sets tag 3. The Modifier goes to arg3 and the evidence callbacks to arg1.
     */
    public ComposeScreenLambda(LongTermChangeDetailUiState.Content content, Modifier modifier, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function02, LongTermChangeEvidenceCallbacks longTermChangeEvidenceCallbacks, int n) {
        this.switching_field = 3;
        this.arg2 = content;
        this.arg3 = modifier;
        this.arg5 = function0;
        this.arg6 = function1;
        this.arg4 = function02;
        this.arg1 = longTermChangeEvidenceCallbacks;
        this.changed = n;
    }

    /**
     * Sets tag 0. The Function1 goes to arg6 and the Function0 to arg5.
     */
    public ComposeScreenLambda(Long l, String string2, String string3, List list, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, int n) {
        this.switching_field = 0;
        this.arg2 = l;
        this.arg3 = string2;
        this.arg4 = string3;
        this.arg1 = list;
        this.arg6 = function1;
        this.arg5 = function0;
        this.changed = n;
    }

    /**
     * Sets tag 4. arg2 receives a Function1 here, so the default branch must not treat it as
     * state.
     */
    public ComposeScreenLambda(String string2, List list, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, int n) {
        this.switching_field = 4;
        this.arg3 = string2;
        this.arg1 = list;
        this.arg6 = function1;
        this.arg2 = function12;
        this.arg4 = function13;
        this.arg5 = function14;
        this.changed = n;
    }
}
