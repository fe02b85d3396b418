/*
 * Packs seven no-argument click and dismiss handlers that each act only on one captured
 * MutableState, and invoke returns the chosen handler's result.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

public final class AccountNoArgLambda implements kotlin.jvm.functions.Function0 {

	// Selects which of the merged lambda bodies invoke runs.
	public final int kind;

	public final androidx.compose.runtime.MutableState state;

	public AccountNoArgLambda(int kind, androidx.compose.runtime.MutableState state) {
		this.kind = kind;
		this.state = state;
	}
	@Override
	public final Object invoke() {
		// Cases 0 to 5 are matched exactly, and 6 or any other value runs the register-screen
		// agreement dismissal.
		switch (kind) {
			case 0:
				return AccountLoginScreenKt.dismissAgreementDialog(state);
			case 1:
				return AccountRegisterScreenKt.onAgreementClick(state);
			case 2:
				return AccountRegisterScreenKt.onPasswordToggle(state);
			case 3:
				return AccountRegisterScreenKt.onDialogDismiss(state);
			case 4:
				return LoginScreenKt.dismissAgreementDialog(state);
			case 5:
				return QuizQuestionsScreenKt.dismissMenu(state);
			default:
				return RegisterScreenKt.dismissAgreementDialog(state);
		}
	}
}
