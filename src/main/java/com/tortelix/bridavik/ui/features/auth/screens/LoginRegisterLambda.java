/*
 * Bundles three untyped captures into a no-argument callback for six actions, such as ending a
 * drag, starting the journey, saving goals, validating a channel code and opening the store
 * rating. Kind picks the action and also fixes how first, second and third are cast.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;

import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.auth.screens.register.ChannelCodeValidationHint;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

public final class LoginRegisterLambda implements kotlin.jvm.functions.Function0 {

	// Selects which of the merged lambda bodies invoke runs.
	public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public LoginRegisterLambda(Object first, Object second, Object third, int kind) {
		this.kind = kind;
        this.first = first;
		this.second = second;
		this.third = third;
    }
    @Override
    public final Object invoke() {
		// Cases 3 and 4 pass first last, after second and third, because in those cases first
		// holds the MutableState.
		switch (kind) {
			case (byte) 0:
				return CommitmentScreenKt$CommitmentScreen$2$1$5$1$1$1$1.onDragEnd((androidx.compose.runtime.MutableState) first, (androidx.compose.runtime.MutableState) second, (androidx.compose.runtime.MutableState) third);
			case (byte) 1:
				return LoginScreenKt.startJourney(((AuthViewModel) first), (Context) second, ((l8.n_2) third));
			case (byte) 2:
				return MotivationGoalsScreenKt.saveGoalsAndContinue((androidx.compose.runtime.MutableState) first, (UserPreferencesRepository) second, (kotlin.jvm.functions.Function0) third);
			case (byte) 3:
				return RegisterScreenKt.onThirdPartyLoginClick((kotlin.jvm.functions.Function1) second, (l8.n_2) third, (androidx.compose.runtime.MutableState) first);
			case (byte) 4:
				return RegisterScreenKt.validateChannelCode((ChannelCodeValidationHint) second, (Context) third, (androidx.compose.runtime.MutableState) first);
			default:
				return SupportUsScreenKt.openRatingStore((kotlin.jvm.functions.Function1) first, (Context) second, (kotlin.jvm.functions.Function0) third);
		}
    }

	/**
	 * Takes the MutableState as its third parameter but stores it in first, so it ends up in the
	 * slot that cases 3 and 4 read as the state.
	 */
	public LoginRegisterLambda(Object second, Object third, androidx.compose.runtime.MutableState first, int kind) {
		this.kind = kind;
		this.second = second;
		this.third = third;
		this.first = first;
	}
}
