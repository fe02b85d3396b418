package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;

import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.auth.screens.register.ChannelCodeValidationHint;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

/**
 * Six bodies share three untyped slots, and each branch casts them differently. For example, kinds
 * 3 and 4 read their x0_2 from first while their other values sit in second and third.
 */
public final class LoginRegisterLambda implements fe.a_2 {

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
		switch (kind) {
			case (byte) 0:
				return CommitmentScreenKt$CommitmentScreen$2$1$5$1$1$1$1.onDragEnd((x1.x0_2) first, (x1.x0_2) second, (x1.x0_2) third);
			case (byte) 1:
				return LoginScreenKt.startJourney(((AuthViewModel) first), (Context) second, ((l8.n_2) third));
			case (byte) 2:
				return MotivationGoalsScreenKt.saveGoalsAndContinue((x1.x0_2) first, (UserPreferencesRepository) second, (fe.a_2) third);
			case (byte) 3:
				return RegisterScreenKt.onThirdPartyLoginClick((fe.c_2) second, (l8.n_2) third, (x1.x0_2) first);
			case (byte) 4:
				return RegisterScreenKt.validateChannelCode((ChannelCodeValidationHint) second, (Context) third, (x1.x0_2) first);
			default:
				return SupportUsScreenKt.openRatingStore((fe.c_2) first, (Context) second, (fe.a_2) third);
		}
    }

	/**
	 * Overload resolution picks this constructor whenever the third argument's static type is
	 * x1.x0_2. This rotates the slots: arguments one and two go to second and third, and the x0_2
	 * goes to first. To get the other layout, a caller must pass the third argument typed as
	 * Object.
	 */
	public LoginRegisterLambda(Object second, Object third, x1.x0_2 first, int kind) {
		this.kind = kind;
		this.second = second;
		this.third = third;
		this.first = first;
	}
}
