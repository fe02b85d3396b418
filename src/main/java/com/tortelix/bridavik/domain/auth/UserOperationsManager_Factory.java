/*
 * Dagger factory for UserOperationsManager, which depends on the auth API service, the auth user
 * DAO, the user preferences repository, encrypted user preferences and the session persistence use
 * case. A caller builds the factory with create from five providers. Each get call then resolves
 * all five in field order and forwards the values to newInstance. Because newInstance always
 * invokes the constructor, no instance is cached here.
 */
package com.tortelix.bridavik.domain.auth;

import com.tortelix.bridavik.database.dao.AuthUserDao;
import com.tortelix.bridavik.network.api.AuthApiService;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class UserOperationsManager_Factory implements dagger.internal.Factory {
    /**
     * All five providers are raw types, so get casts each result to the type the constructor
     * expects.
     */
    private final Provider authApiServiceProvider;

    private final Provider authUserDaoProvider;

    private final Provider userPreferencesRepositoryProvider;

    private final Provider encryptedUserPreferencesProvider;

    private final Provider persistAuthenticatedSessionProvider;

    private UserOperationsManager_Factory(Provider authApiServiceProvider, Provider authUserDaoProvider, Provider userPreferencesRepositoryProvider, Provider encryptedUserPreferencesProvider, Provider persistAuthenticatedSessionProvider) {
        this.authApiServiceProvider = authApiServiceProvider;
        this.authUserDaoProvider = authUserDaoProvider;
        this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
        this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
        this.persistAuthenticatedSessionProvider = persistAuthenticatedSessionProvider;
    }

    @Override
    public UserOperationsManager get() {
        // A provider bound to the wrong type fails on its cast here, before the constructor runs,
        // so no partly built manager is returned.
        return newInstance((AuthApiService) this.authApiServiceProvider.get(), (AuthUserDao) this.authUserDaoProvider.get(), (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get(), (EncryptedUserPreferences) this.encryptedUserPreferencesProvider.get(), (PersistAuthenticatedSessionUseCase) this.persistAuthenticatedSessionProvider.get());
    }

    /**
     * The constructor is private, so this is the only way to obtain a factory; pass the providers
     * in the same order as the constructor parameters.
     */
    public static UserOperationsManager_Factory create(Provider authApiServiceProvider, Provider authUserDaoProvider, Provider userPreferencesRepositoryProvider, Provider encryptedUserPreferencesProvider, Provider persistAuthenticatedSessionProvider) {
        return new UserOperationsManager_Factory(authApiServiceProvider, authUserDaoProvider, userPreferencesRepositoryProvider, encryptedUserPreferencesProvider, persistAuthenticatedSessionProvider);
    }

    public static UserOperationsManager newInstance(AuthApiService authApiService, AuthUserDao authUserDao, UserPreferencesRepository userPreferencesRepository, EncryptedUserPreferences encryptedUserPreferences, PersistAuthenticatedSessionUseCase persistAuthenticatedSessionUseCase) {
        return new UserOperationsManager(authApiService, authUserDao, userPreferencesRepository, encryptedUserPreferences, persistAuthenticatedSessionUseCase);
    }
}
