/*
 * Dagger factory that builds RequirePhoneBindingUseCase from app preferences, the auth repository
 * and encrypted user preferences. Callers obtain the factory through create with three providers.
 * Each get call pulls one value from every provider and passes them to newInstance, so every call
 * constructs a new use case.
 */
package com.tortelix.bridavik.domain.auth;

import com.tortelix.bridavik.network.repository.AuthRepository;
import com.tortelix.bridavik.utils.preferences.AppPreferences;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RequirePhoneBindingUseCase_Factory implements dagger.internal.Factory {
    /**
     * The providers are untyped, so get casts each result; a binding of the wrong type fails there
     * with ClassCastException.
     */
    private final Provider appPreferencesProvider;

    private final Provider authRepositoryProvider;

    private final Provider encryptedUserPreferencesProvider;

    private RequirePhoneBindingUseCase_Factory(Provider appPreferencesProvider, Provider authRepositoryProvider, Provider encryptedUserPreferencesProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    }

    @Override
    public RequirePhoneBindingUseCase get() {
        return newInstance((AppPreferences) this.appPreferencesProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (EncryptedUserPreferences) this.encryptedUserPreferencesProvider.get());
    }

    /**
     * The constructor is private, so this is the only way to build the factory; the arguments must
     * come in the same order as the fields.
     */
    public static RequirePhoneBindingUseCase_Factory create(Provider appPreferencesProvider, Provider authRepositoryProvider, Provider encryptedUserPreferencesProvider) {
        return new RequirePhoneBindingUseCase_Factory(appPreferencesProvider, authRepositoryProvider, encryptedUserPreferencesProvider);
    }

    public static RequirePhoneBindingUseCase newInstance(AppPreferences appPreferences, AuthRepository authRepository, EncryptedUserPreferences encryptedUserPreferences) {
        return new RequirePhoneBindingUseCase(appPreferences, authRepository, encryptedUserPreferences);
    }
}
