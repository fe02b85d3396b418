/*
 * Dagger factory that builds AppearancePreferences from AppPreferences. get pulls an
 * AppPreferences from the injected provider, casts it and hands it to UserPreferencesModule, whose
 * result must not be null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.core.preferences.api.AppearancePreferences;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class UserPreferencesModule_ProvideAppearancePreferencesFactory implements dagger.internal.Factory {
    private final Provider appPreferencesProvider;

    private UserPreferencesModule_ProvideAppearancePreferencesFactory(Provider provider2) {
        this.appPreferencesProvider = provider2;
    }

    public static UserPreferencesModule_ProvideAppearancePreferencesFactory create(Provider provider2) {
        return new UserPreferencesModule_ProvideAppearancePreferencesFactory(provider2);
    }

    /**
     * Static, so component code can call the module path without a factory instance.
     * checkNotNullFromProvides throws if the module returns null, instead of letting null reach an
     * injection site.
     */
    public static AppearancePreferences provideAppearancePreferences(AppPreferences appPreferences) {
        AppearancePreferences preferences = UserPreferencesModule.INSTANCE.provideAppearancePreferences(appPreferences);
        dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }

    @Override
    public AppearancePreferences get() {
        // Nothing is cached: each get fetches AppPreferences again and calls the module again.
        return provideAppearancePreferences((AppPreferences) this.appPreferencesProvider.get());
    }
}
