/*
 * Dagger factory for EncryptedUserPreferences, built from an Android Context that is taken from
 * the injected provider each time get runs.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class UserPreferencesModule_ProvideEncryptedUserPreferencesFactory implements dagger.internal.Factory {
    private final Provider contextProvider;

    private UserPreferencesModule_ProvideEncryptedUserPreferencesFactory(Provider provider2) {
        this.contextProvider = provider2;
    }

    public static UserPreferencesModule_ProvideEncryptedUserPreferencesFactory create(Provider provider2) {
        return new UserPreferencesModule_ProvideEncryptedUserPreferencesFactory(provider2);
    }

    /**
     * Delegates to UserPreferencesModule and rejects a null result with checkNotNullFromProvides,
     * so direct callers of this static method get the same non-null guarantee.
     */
    public static EncryptedUserPreferences provideEncryptedUserPreferences(Context context) {
        EncryptedUserPreferences preferences = UserPreferencesModule.INSTANCE.provideEncryptedUserPreferences(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }

    @Override
    public EncryptedUserPreferences get() {
        // The raw Provider returns Object, so a wrongly wired binding fails at the Context cast
        // with a ClassCastException.
        return provideEncryptedUserPreferences((Context) this.contextProvider.get());
    }
}
