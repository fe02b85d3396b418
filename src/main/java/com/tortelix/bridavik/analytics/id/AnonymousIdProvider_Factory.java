package com.tortelix.bridavik.analytics.id;

import com.tortelix.bridavik.utils.preferences.AppPreferences;

import md.d_2;

/**
 * Each get() call builds a new AnonymousIdProvider; this factory does not cache the result.
 */
public final class AnonymousIdProvider_Factory implements d_2 {
    private final d_2 appPreferencesProvider;

    private AnonymousIdProvider_Factory(d_2 provider) {
        this.appPreferencesProvider = provider;
    }

    public static AnonymousIdProvider_Factory create(d_2 provider) {
        return new AnonymousIdProvider_Factory(provider);
    }

    public static AnonymousIdProvider newInstance(AppPreferences appPreferences) {
        return new AnonymousIdProvider(appPreferences);
    }

    @Override
    public AnonymousIdProvider get() {
        // The cast throws ClassCastException if the field yields anything other than
        // AppPreferences.
        return newInstance((AppPreferences) this.appPreferencesProvider.get());
    }
}
