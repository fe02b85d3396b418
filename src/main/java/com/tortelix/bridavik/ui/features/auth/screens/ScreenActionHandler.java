package com.tortelix.bridavik.ui.features.auth.screens;

import fe.c_2;
import x1.x0_2;

/**
 * Single-argument callback whose body is chosen by id. Ids 0 to 3 are explicit, and any other id
 * runs the consent-change body.
 */
public final class ScreenActionHandler implements c_2 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final x0_2 state;

    public ScreenActionHandler(int i, x0_2 mutableState) {
        this.id = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Unboxing throws NullPointerException on a null argument, so every id except 2
                // needs a non-null Boolean.
                return AccountRegisterScreenKt.updateChecked(this.state, ((Boolean) obj).booleanValue());
            case 1:
                return LoginScreenKt.setConsentChecked(this.state, ((Boolean) obj).booleanValue());
            case 2:
                return NameInputScreenKt.onNameChanged((String) obj, this.state);
            case 3:
                return QuizQuestionsScreenKt.toggleDropdown(this.state, ((Boolean) obj).booleanValue());
            default:
                return RegisterScreenKt.onConsentChanged(this.state, ((Boolean) obj).booleanValue());
        }
    }
}
