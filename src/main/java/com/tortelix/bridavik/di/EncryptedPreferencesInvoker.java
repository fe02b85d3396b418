/*
 * Wraps one EncryptedUserPreferences and an integer index as a Kotlin Function0, so a single class
 * can stand in for five different no-argument calls. invoke dispatches on the index fixed at
 * construction.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import kotlin.jvm.functions.Function0;

public final class EncryptedPreferencesInvoker implements Function0 {
    public final int index;
    public final EncryptedUserPreferences preferences;

    /**
     * Arguments come as preferences then index, the reverse of the field order. Both fields are
     * final, so the chosen call never changes for an instance.
     */
    public EncryptedPreferencesInvoker(EncryptedUserPreferences encryptedUserPreferences, int i) {
        this.index = i;
        this.preferences = encryptedUserPreferences;
    }

    @Override
    public final Object invoke() {
        // index selects which value is produced from the preferences
        switch (this.index) {
            case 0:
                return AnalyticsModule.readEncryptedPreferences(this.preferences);
            case 1:
                return AnalyticsModule.getLifecycleUserId(this.preferences);
            case 2:
                return EncryptedUserPreferences.initPreferences(this.preferences);
            case 3:
                return EncryptedUserPreferences.initMasterKey(this.preferences);
            // Any index other than 0 to 3, negatives included, falls through to
            // initFallbackPreferences rather than failing.
            default:
                return EncryptedUserPreferences.initFallbackPreferences(this.preferences);
        }
    }
}
