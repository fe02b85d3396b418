/*
 * Function0 that hands a captured Function2 to WelcomeScreenKt.openTermsOfService when id is 0,
 * and to openPrivacyPolicy for any other id, returning that helper's result. The id is the first
 * constructor argument.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WelcomeScreenThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final Function2 callback;

    public WelcomeScreenThunk(int i, Function2 function2) {
        this.id = i;
        this.callback = function2;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return WelcomeScreenKt.openTermsOfService(this.callback);
            default:
                return WelcomeScreenKt.openPrivacyPolicy(this.callback);
        }
    }
}
