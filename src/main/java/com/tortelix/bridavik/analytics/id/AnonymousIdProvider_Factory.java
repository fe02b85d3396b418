/*
 * Builds AnonymousIdProvider instances for dependency injection. create stores an untyped
 * AppPreferences supplier, and each get asks that supplier for a value and hands it to
 * newInstance, which returns a new provider every time.
 */
package com.tortelix.bridavik.analytics.id;

import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class AnonymousIdProvider_Factory implements dagger.internal.Factory {
    private final Provider appPreferencesProvider;

    private AnonymousIdProvider_Factory(Provider provider) {
        this.appPreferencesProvider = provider;
    }

    public static AnonymousIdProvider_Factory create(Provider provider) {
        return new AnonymousIdProvider_Factory(provider);
    }

    public static AnonymousIdProvider newInstance(AppPreferences appPreferences) {
        return new AnonymousIdProvider(appPreferences);
    }

    @Override
    public AnonymousIdProvider get() {
        // The supplier is a raw Provider, so its result is cast, and a supplier of another type
        // throws ClassCastException here.
        return newInstance((AppPreferences) this.appPreferencesProvider.get());
    }
}
