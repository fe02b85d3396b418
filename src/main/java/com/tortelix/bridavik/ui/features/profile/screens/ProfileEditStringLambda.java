/*
 * Adapts six one-argument edits of the profile edit screen into Function1 callbacks. invoke casts
 * the argument to Uri for the avatar or to String for the text handlers. It then calls the
 * ProfileEditScreenKt handler that the variant picks, passing the captured view model.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import android.net.Uri;

import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel;

import kotlin.jvm.functions.Function1;

public final class ProfileEditStringLambda implements Function1 {
    public final int variant;
    public final ProfileEditViewModel viewModel;

    public ProfileEditStringLambda(ProfileEditViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Only variant 0 expects a Uri. Variants 1 to 4 are nickname, bio, gender and birthday,
        // and 5 or any other value is signature; all of these cast to String, so a wrong argument
        // type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return ProfileEditScreenKt.onAvatarPicked(this.viewModel, (Uri) value);
            case 1:
                return ProfileEditScreenKt.onNicknameChange(this.viewModel, (String) value);
            case 2:
                return ProfileEditScreenKt.onBioChange(this.viewModel, (String) value);
            case 3:
                return ProfileEditScreenKt.onGenderChange(this.viewModel, (String) value);
            case 4:
                return ProfileEditScreenKt.onBirthdayChange(this.viewModel, (String) value);
            default:
                return ProfileEditScreenKt.onSignatureChange(this.viewModel, (String) value);
        }
    }
}
