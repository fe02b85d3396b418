/*
 * Recompose action for the avatar composables. It holds a modifier, size, view model and three
 * ints, and on invoke forwards them unchanged, with the Composer and Integer, to either the
 * circular or the plain avatar function.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

/** Recomposition lambda for the user avatar composables; switching_field selects which one. */
public final class UserAvatarLambda implements kotlin.jvm.functions.Function2 {
    public final int switching_field;
    public final Modifier arg1;
    public final g3.j arg3;
    public final int arg2;
    public final UserProfileViewModel arg5;
    public final int arg4;
    public final int arg6;

    public UserAvatarLambda(Modifier modifier, g3.j avatarSize, int n, UserProfileViewModel userProfileViewModel, int n2, int n3, int n4) {
        // Only 0 selects the circular variant; any other value falls to the plain avatar.
        this.switching_field = n4;
        this.arg1 = modifier;
        this.arg3 = avatarSize;
        // The ints are stored and passed in the order arg2, arg4, arg6, matching the constructor's
        // n, n2 and n3, not the numbering in the field names.
        this.arg2 = n;
        this.arg5 = userProfileViewModel;
        this.arg4 = n2;
        this.arg6 = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.switching_field) {
            case 0: {
                Composer composer = (Composer) object;
                int n = (Integer) object2;
                return UserAvatarImageKt.invokeCircularUserAvatarImage(this.arg1, this.arg3, this.arg2, this.arg5, this.arg4, this.arg6, composer, n);
            }
            default: {
                Composer composer = (Composer) object;
                int n = (Integer) object2;
                return UserAvatarImageKt.invokeUserAvatarImage(this.arg1, this.arg3, this.arg2, this.arg5, this.arg4, this.arg6, composer, n);
            }
        }
    }
}
