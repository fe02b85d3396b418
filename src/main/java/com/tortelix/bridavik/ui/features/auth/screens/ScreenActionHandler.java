/*
 * Wraps a MutableState in a Function1 and forwards each call to one of five screen helpers picked
 * by id. Id 2 expects a String and passes it before the state. Every other id expects a Boolean,
 * passes the state first, and throws NullPointerException on a null argument when unboxing.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class ScreenActionHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final MutableState state;

    public ScreenActionHandler(int i, MutableState mutableState) {
        this.id = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return AccountRegisterScreenKt.updateChecked(this.state, ((Boolean) obj).booleanValue());
            case 1:
                return LoginScreenKt.setConsentChecked(this.state, ((Boolean) obj).booleanValue());
            case 2:
                return NameInputScreenKt.onNameChanged((String) obj, this.state);
            case 3:
                return QuizQuestionsScreenKt.toggleDropdown(this.state, ((Boolean) obj).booleanValue());
            default:
                // Reached for id 4 and for any id above 3 or below 0.
                return RegisterScreenKt.onConsentChanged(this.state, ((Boolean) obj).booleanValue());
        }
    }
}
