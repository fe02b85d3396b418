/*
 * Function0 that hands a captured Function1 to WelcomeScreenKt.notifyConsentDeclined when id is 0,
 * and to notifyConsentGranted for any other id. The constructor takes the callback first and the
 * id second.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WelcomeScreenSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final Function1 callback;

    public WelcomeScreenSupplier(Function1 function1, int i) {
        this.id = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return WelcomeScreenKt.notifyConsentDeclined(this.callback);
            default:
                return WelcomeScreenKt.notifyConsentGranted(this.callback);
        }
    }
}
