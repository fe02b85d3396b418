/*
 * Dagger factory that supplies ThirdPartyAuthManager with the auth repository, the user
 * preferences repository, encrypted user preferences and the session persistence use case. create
 * wraps four providers. get resolves all four in that order and hands them to newInstance, which
 * calls the constructor directly, so every get yields a fresh manager rather than a shared one.
 */
package com.tortelix.bridavik.domain.auth;

import com.tortelix.bridavik.network.repository.AuthRepository;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ThirdPartyAuthManager_Factory implements dagger.internal.Factory {
    private final Provider authRepositoryProvider;

    private final Provider userPreferencesRepositoryProvider;

    private final Provider encryptedUserPreferencesProvider;

    /**
     * Supplies PersistAuthenticatedSessionUseCase, which is in this package and so needs no
     * import.
     */
    private final Provider persistAuthenticatedSessionProvider;

    private ThirdPartyAuthManager_Factory(Provider authRepositoryProvider, Provider userPreferencesRepositoryProvider, Provider encryptedUserPreferencesProvider, Provider persistAuthenticatedSessionProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
        this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
        this.persistAuthenticatedSessionProvider = persistAuthenticatedSessionProvider;
    }

    @Override
    public ThirdPartyAuthManager get() {
        // Each provider is read once per call, in field order; because Provider is a raw type, a
        // mismatched binding shows up here as a ClassCastException.
        return newInstance((AuthRepository) this.authRepositoryProvider.get(), (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get(), (EncryptedUserPreferences) this.encryptedUserPreferencesProvider.get(), (PersistAuthenticatedSessionUseCase) this.persistAuthenticatedSessionProvider.get());
    }

    public static ThirdPartyAuthManager_Factory create(Provider authRepositoryProvider, Provider userPreferencesRepositoryProvider, Provider encryptedUserPreferencesProvider, Provider persistAuthenticatedSessionProvider) {
        return new ThirdPartyAuthManager_Factory(authRepositoryProvider, userPreferencesRepositoryProvider, encryptedUserPreferencesProvider, persistAuthenticatedSessionProvider);
    }

    /**
     * Builds the manager from dependencies that are already resolved, bypassing the providers.
     */
    public static ThirdPartyAuthManager newInstance(AuthRepository authRepository, UserPreferencesRepository userPreferencesRepository, EncryptedUserPreferences encryptedUserPreferences, PersistAuthenticatedSessionUseCase persistAuthenticatedSessionUseCase) {
        return new ThirdPartyAuthManager(authRepository, userPreferencesRepository, encryptedUserPreferences, persistAuthenticatedSessionUseCase);
    }
}
