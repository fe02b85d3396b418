package com.tortelix.bridavik.domain.auth;

import com.tortelix.bridavik.database.dao.AuthUserDao;
import com.tortelix.bridavik.network.api.AuthApiService;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Each get() call fetches all five dependencies again and constructs a new UserOperationsManager.
 * Nothing is cached.
 */
public final class UserOperationsManager_Factory implements d_2 {
    private final d_2 authApiServiceProvider;

    private final d_2 authUserDaoProvider;

    private final d_2 userPreferencesRepositoryProvider;

    private final d_2 encryptedUserPreferencesProvider;

    private final d_2 persistAuthenticatedSessionProvider;

    /**
     * The constructor is private, so instances come only from create().
     */
    private UserOperationsManager_Factory(d_2 authApiServiceProvider, d_2 authUserDaoProvider, d_2 userPreferencesRepositoryProvider, d_2 encryptedUserPreferencesProvider, d_2 persistAuthenticatedSessionProvider) {
        this.authApiServiceProvider = authApiServiceProvider;
        this.authUserDaoProvider = authUserDaoProvider;
        this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
        this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
        this.persistAuthenticatedSessionProvider = persistAuthenticatedSessionProvider;
    }

    @Override
    public UserOperationsManager get() {
        // Each fetched object is cast to its parameter type, and a wrong object throws
        // ClassCastException here.
        return newInstance((AuthApiService) this.authApiServiceProvider.get(), (AuthUserDao) this.authUserDaoProvider.get(), (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get(), (EncryptedUserPreferences) this.encryptedUserPreferencesProvider.get(), (PersistAuthenticatedSessionUseCase) this.persistAuthenticatedSessionProvider.get());
    }

    /**
     * All five arguments share one type, so a swapped order compiles and only fails at get(). The
     * order is API service, user DAO, user preferences repository, encrypted preferences,
     * persist-session use case.
     */
    public static UserOperationsManager_Factory create(d_2 authApiServiceProvider, d_2 authUserDaoProvider, d_2 userPreferencesRepositoryProvider, d_2 encryptedUserPreferencesProvider, d_2 persistAuthenticatedSessionProvider) {
        return new UserOperationsManager_Factory(authApiServiceProvider, authUserDaoProvider, userPreferencesRepositoryProvider, encryptedUserPreferencesProvider, persistAuthenticatedSessionProvider);
    }

    /**
     * Constructs the manager directly from concrete dependencies and ignores the stored fields.
     */
    public static UserOperationsManager newInstance(AuthApiService authApiService, AuthUserDao authUserDao, UserPreferencesRepository userPreferencesRepository, EncryptedUserPreferences encryptedUserPreferences, PersistAuthenticatedSessionUseCase persistAuthenticatedSessionUseCase) {
        return new UserOperationsManager(authApiService, authUserDao, userPreferencesRepository, encryptedUserPreferences, persistAuthenticatedSessionUseCase);
    }
}
