package com.tortelix.bridavik.repository.user;

import android.content.Context;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import inject.Provider2;

/**
 * Produces a new ProfileAnnualSurveyCacheStore per get(), resolving the Context and
 * EncryptedUserPreferences providers only at that call.
 */
public final class ProfileAnnualSurveyCacheStore_Factory implements Provider2<ProfileAnnualSurveyCacheStore> {
    private final Provider2<Context> contextProvider;
    private final Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider;

    private ProfileAnnualSurveyCacheStore_Factory(Provider2<Context> provider2, Provider2<EncryptedUserPreferences> provider22) {
        this.contextProvider = provider2;
        this.encryptedUserPreferencesProvider = provider22;
    }

    public static ProfileAnnualSurveyCacheStore_Factory create(Provider2<Context> provider2, Provider2<EncryptedUserPreferences> provider22) {
        return new ProfileAnnualSurveyCacheStore_Factory(provider2, provider22);
    }

    /**
     * Plain constructor call with no providers, for use where both dependencies are already in
     * hand.
     */
    public static ProfileAnnualSurveyCacheStore newInstance(Context context, EncryptedUserPreferences encryptedUserPreferences) {
        return new ProfileAnnualSurveyCacheStore(context, encryptedUserPreferences);
    }

    @Override // inject.Provider2
    public ProfileAnnualSurveyCacheStore get() {
        return newInstance(this.contextProvider.get(), this.encryptedUserPreferencesProvider.get());
    }
}
