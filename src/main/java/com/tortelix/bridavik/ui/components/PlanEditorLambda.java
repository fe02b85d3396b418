/*
 * Routes a Compose Function2 call to one of four composables: the verification dialog wrapper, the
 * sync restore banner, and two steps of the proactive plan editor. Two constructors fix kind at 0
 * and 1. The general constructor takes kind from its caller, and only through it can the editor
 * branches be reached. The Object fields change type with kind, so each constructor must fill the
 * slots with the types invoke casts to. count and index pass through as the two int arguments
 * before the Composer.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import java.util.List;

import androidx.compose.runtime.Composer;

public final class PlanEditorLambda implements Function2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    /**
     * Holds an AuthViewModel for kind 0, a Modifier for kind 1, a List for kind 2 and a
     * ProactiveRiskWindow in the default branch.
     */
    public final Object owner;
    /**
     * Holds a String for kinds 0, 1 and 2, and a List in the default branch.
     */
    public final Object label;
    public final boolean flag;
    public final Function0 first;
    /**
     * Holds a Function0 for kinds 0 and 1 and a Function1 for the two editor steps.
     */
    public final Object second;
    public final int count;
    public final int index;

    /**
     * second is taken as a Function1, matching the casts in the editor branches. If kind 0 or 1 is
     * passed here, invoke instead casts owner, label and second to the verification or banner
     * types.
     */
    public PlanEditorLambda(Object owner, Object label, Function1 second, boolean flag, Function0 first, int count, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.label = label;
        this.second = second;
        this.flag = flag;
        this.first = first;
        this.count = count;
        this.index = index;
    }

    /**
     * Kind 0 stores the verification dialog inputs; first and second are its email-change and
     * cancel callbacks.
     */
    public PlanEditorLambda(AuthViewModel owner, String label, boolean flag, Function0 first, Function0 second, int count, int index) {
        this.kind = 0;
        this.owner = owner;
        this.label = label;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.count = count;
        this.index = index;
    }

    /**
     * Kind 1 stores the banner inputs, with the Modifier placed in the owner slot.
     */
    public PlanEditorLambda(boolean flag, String label, Function0 first, Function0 second, Modifier owner, int count, int index) {
        this.kind = 1;
        this.flag = flag;
        this.label = label;
        this.first = first;
        this.second = second;
        this.owner = owner;
        this.count = count;
        this.index = index;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        // firstParam must be the Composer and secondParam a boxed Integer in every branch.
        switch (this.kind) {
            case 0:
                AuthViewModel authViewModel = (AuthViewModel) this.owner;
                String verificationEmailText = (String) this.label;
                boolean shouldShowVerificationModal = this.flag;
                Function0 onEmailTextChange = this.first;
                Function0 onCancelClick = (Function0) this.second;
                return SessionGuardKt.verificationDialogWrapper(authViewModel, verificationEmailText, shouldShowVerificationModal, onEmailTextChange, onCancelClick, this.count, this.index, (Composer) firstParam, ((Integer) secondParam).intValue());
            case 1:
                boolean visible = this.flag;
                String title = (String) this.label;
                Function0 onSyncClick = this.first;
                Function0 onDismissClick = (Function0) this.second;
                Modifier modifier = (Modifier) this.owner;
                return SyncRestoreBannerKt.invokeSyncRestoreBanner(visible, title, onSyncClick, onDismissClick, modifier, this.count, this.index, (Composer) firstParam, ((Integer) secondParam).intValue());
            // Kind 2 expects owner as a List and label as a String.
            case 2:
                return ProactivePlanEditorKt.showActionStep((List) this.owner, (String) this.label, (Function1) this.second, this.flag, this.first, this.count, this.index, (Composer) firstParam, ((Integer) secondParam).intValue());
            // Reached by 3 or any value outside 0 to 2. It expects owner as a ProactiveRiskWindow
            // and label as a List, so the one general constructor serves both editor steps with
            // different argument types.
            default:
                return ProactivePlanEditorKt.showWeekdayScheduleStep((ProactiveRiskWindow) this.owner, (List) this.label, (Function1) this.second, this.flag, this.first, this.count, this.index, (Composer) firstParam, ((Integer) secondParam).intValue());
        }
    }
}
