/*
 * Dagger factory that assembles ValidateLaunchSessionUseCase from the token refresh service and
 * encrypted user preferences. create stores the two providers. get reads both, token service
 * first, and passes them to newInstance, which constructs a new use case on every call.
 */
package com.tortelix.bridavik.domain.auth;

import com.tortelix.bridavik.network.services.TokenRefreshService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ValidateLaunchSessionUseCase_Factory implements dagger.internal.Factory {
    private final Provider tokenRefreshServiceProvider;

    private final Provider encryptedUserPreferencesProvider;

    private ValidateLaunchSessionUseCase_Factory(Provider tokenRefreshServiceProvider, Provider encryptedUserPreferencesProvider) {
        this.tokenRefreshServiceProvider = tokenRefreshServiceProvider;
        this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    }

    @Override
    public ValidateLaunchSessionUseCase get() {
        // The raw providers are cast here; a binding of another type throws ClassCastException
        // before construction.
        return newInstance((TokenRefreshService) this.tokenRefreshServiceProvider.get(), (EncryptedUserPreferences) this.encryptedUserPreferencesProvider.get());
    }

    public static ValidateLaunchSessionUseCase_Factory create(Provider tokenRefreshServiceProvider, Provider encryptedUserPreferencesProvider) {
        return new ValidateLaunchSessionUseCase_Factory(tokenRefreshServiceProvider, encryptedUserPreferencesProvider);
    }

    /**
     * Takes dependencies that are already resolved, skipping the providers.
     */
    public static ValidateLaunchSessionUseCase newInstance(TokenRefreshService tokenRefreshService, EncryptedUserPreferences encryptedUserPreferences) {
        return new ValidateLaunchSessionUseCase(tokenRefreshService, encryptedUserPreferences);
    }
}
