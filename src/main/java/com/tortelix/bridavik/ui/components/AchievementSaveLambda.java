/*
 * Packs the captured arguments of one of two Compose content lambdas into a single Function2
 * object. When Compose invokes it with a Composer and a boxed int, it casts the stored values back
 * and forwards the call. Kind 0 feeds SessionGuardKt.verificationDialogContent and kind 1 feeds
 * HomeAchievementImageSaveActionKt.renderSaveDialogBody. The untyped Object fields are shared by
 * both shapes, so what each field holds depends on kind.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageSaveActionKt;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageToSave;

import e.j;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class AchievementSaveLambda implements Function2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final boolean flag;
    public final boolean enabled;
    public final Object label;
    public final Object first;
    public final Object second;
    public final Object viewModel;

    /**
     * Kind 0 stores label as the email text String and viewModel as an AuthViewModel, the types
     * invoke casts them back to.
     */
    public AchievementSaveLambda(boolean flag, boolean enabled, String label, Function0 first, Function0 second, AuthViewModel viewModel) {
        this.kind = 0;
        this.flag = flag;
        this.enabled = enabled;
        this.label = label;
        this.first = first;
        this.second = second;
        this.viewModel = viewModel;
    }

    /**
     * Kind 1 puts different types in the same slots: label holds a Function1, first a
     * MutableState, second a j value and viewModel a HomeAchievementImageToSave. The enabled flag
     * goes last here but lands in the same field.
     */
    public AchievementSaveLambda(boolean flag, Function1 label, MutableState first, j second, HomeAchievementImageToSave viewModel, boolean enabled) {
        this.kind = 1;
        this.flag = flag;
        this.label = label;
        this.first = first;
        this.second = second;
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        // firstParam must be the Composer and secondParam a boxed Integer; a wrong type throws
        // ClassCastException, and a null Integer throws NullPointerException when unboxed.
        switch (this.kind) {
            case 0:
                boolean shouldShowVerificationModal = this.flag;
                boolean emailInputVisible = this.enabled;
                String verificationEmailText = (String) this.label;
                Function0 onEmailTextChange = (Function0) this.first;
                Function0 onCancelClick = (Function0) this.second;
                AuthViewModel authViewModel = (AuthViewModel) this.viewModel;
                return SessionGuardKt.verificationDialogContent(shouldShowVerificationModal, emailInputVisible, verificationEmailText, onEmailTextChange, onCancelClick, authViewModel, (Composer) firstParam, ((Integer) secondParam).intValue());
            // Only the two constructors set kind, so the default branch serves kind 1.
            default:
                return HomeAchievementImageSaveActionKt.renderSaveDialogBody(this.flag, (Function1) this.label, (MutableState) this.first, (j) this.second, (HomeAchievementImageToSave) this.viewModel, this.enabled, (Composer) firstParam, ((Integer) secondParam).intValue());
        }
    }
}
