/*
 * Dagger factory that builds a ProfileAnnualSurveyCacheStore from an Android Context and an
 * EncryptedUserPreferences instance. get() pulls both from their providers and routes them through
 * newInstance(). newInstance() is also the entry point for callers that already hold both
 * dependencies.
 */
package com.tortelix.bridavik.repository.user;

import android.content.Context;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ProfileAnnualSurveyCacheStore_Factory implements dagger.internal.Factory<ProfileAnnualSurveyCacheStore> {
    private final Provider<Context> contextProvider;
    private final Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider;

    private ProfileAnnualSurveyCacheStore_Factory(Provider<Context> provider2, Provider<EncryptedUserPreferences> provider22) {
        this.contextProvider = provider2;
        this.encryptedUserPreferencesProvider = provider22;
    }

    public static ProfileAnnualSurveyCacheStore_Factory create(Provider<Context> provider2, Provider<EncryptedUserPreferences> provider22) {
        return new ProfileAnnualSurveyCacheStore_Factory(provider2, provider22);
    }

    public static ProfileAnnualSurveyCacheStore newInstance(Context context, EncryptedUserPreferences encryptedUserPreferences) {
        return new ProfileAnnualSurveyCacheStore(context, encryptedUserPreferences);
    }

    @Override // javax.inject.Provider
    public ProfileAnnualSurveyCacheStore get() {
        // Each call yields a new cache store. Any sharing depends on how the enclosing component
        // scopes this binding.
        return newInstance(this.contextProvider.get(), this.encryptedUserPreferencesProvider.get());
    }
}
