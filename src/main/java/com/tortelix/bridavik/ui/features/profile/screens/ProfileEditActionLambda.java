/*
 * Routes four no-argument actions of the profile edit screen (save, cancel, avatar and error
 * dismissal) through a single Function0. invoke passes the captured view model to the handler
 * chosen by variant.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel;

import kotlin.jvm.functions.Function0;

public final class ProfileEditActionLambda implements Function0 {
    public final int variant;
    public final ProfileEditViewModel viewModel;

    public ProfileEditActionLambda(ProfileEditViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 to 2 map to save, cancel and avatar. Variant 3 and every other value run
        // onDismissError, so an out-of-range variant still dismisses the error.
        switch (this.variant) {
            case 0:
                return ProfileEditScreenKt.onSaveClick(this.viewModel);
            case 1:
                return ProfileEditScreenKt.onCancelClick(this.viewModel);
            case 2:
                return ProfileEditScreenKt.onAvatarClick(this.viewModel);
            default:
                return ProfileEditScreenKt.onDismissError(this.viewModel);
        }
    }
}
