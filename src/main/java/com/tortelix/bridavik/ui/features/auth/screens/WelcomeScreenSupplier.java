package com.tortelix.bridavik.ui.features.auth.screens;

import fe.a_2;
import fe.c_2;

/**
 * Zero-argument callback holding one c_2. Id 0 reports the consent as declined, and any other id
 * reports it as granted.
 */
public final class WelcomeScreenSupplier implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final c_2 callback;

    /**
     * Here the id comes second, after the callback.
     */
    public WelcomeScreenSupplier(c_2 function1, int i) {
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
