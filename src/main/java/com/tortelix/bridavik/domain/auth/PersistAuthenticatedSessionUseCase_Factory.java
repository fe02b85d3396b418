/*
 * Dagger factory for PersistAuthenticatedSessionUseCase that wires nine dependencies: auth user
 * storage, plain and encrypted preferences, the profile store, health value history, user data,
 * custom check-ins and the onboarding channel selection. get resolves all nine providers, casts
 * them and passes them to newInstance, which calls the constructor in the same order. A new use
 * case is therefore built on every call.
 */
package com.tortelix.bridavik.domain.auth;

import com.tortelix.bridavik.database.dao.AuthUserDao;
import com.tortelix.bridavik.repository.HealthValueHistoryRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.repository.UserProfileDataStore;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.utils.preferences.AppPreferences;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class PersistAuthenticatedSessionUseCase_Factory implements dagger.internal.Factory {
    private final Provider appPreferencesProvider;
    private final Provider authUserDaoProvider;
    /**
     * The name differs from its type: this field supplies the CustomCheckinRepository, eighth in
     * positional order.
     */
    private final Provider customCheckinsProvider;
    private final Provider encryptedUserPreferencesProvider;
    private final Provider healthValueHistoryRepositoryProvider;
    /**
     * OnboardingChannelSelection is referenced without an import, unlike every other dependency
     * here.
     */
    private final Provider onboardingChannelSelectionProvider;
    private final Provider userDataRepositoryProvider;
    private final Provider userPreferencesRepositoryProvider;
    private final Provider userProfileDataStoreProvider;

    /**
     * Positional order must match newInstance, AuthUserDao first and OnboardingChannelSelection
     * last. Every slot has the type Provider, so a swap compiles and shows up only as a cast failure in
     * get.
     */
    private PersistAuthenticatedSessionUseCase_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        // Full slot order: AuthUserDao, UserPreferencesRepository, EncryptedUserPreferences,
        // AppPreferences, UserProfileDataStore, HealthValueHistoryRepository, UserDataRepository,
        // CustomCheckinRepository, OnboardingChannelSelection.
        this.authUserDaoProvider = provider2;
        this.userPreferencesRepositoryProvider = provider22;
        this.encryptedUserPreferencesProvider = provider23;
        this.appPreferencesProvider = provider24;
        this.userProfileDataStoreProvider = provider25;
        this.healthValueHistoryRepositoryProvider = provider26;
        this.userDataRepositoryProvider = provider27;
        this.customCheckinsProvider = provider28;
        this.onboardingChannelSelectionProvider = provider29;
    }

    /**
     * create passes the nine providers through unchanged, so its argument order carries the same
     * contract as the constructor.
     */
    public static PersistAuthenticatedSessionUseCase_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        return new PersistAuthenticatedSessionUseCase_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29);
    }

    /**
     * Takes resolved values and constructs the use case directly. A constructor cannot return
     * null, so no checkNotNullFromProvides call is made, unlike the module-backed factories.
     */
    public static PersistAuthenticatedSessionUseCase newInstance(AuthUserDao authUserDao, UserPreferencesRepository userPreferencesRepository, EncryptedUserPreferences encryptedUserPreferences, AppPreferences appPreferences, UserProfileDataStore userProfileDataStore, HealthValueHistoryRepository healthValueHistoryRepository, UserDataRepository userDataRepository, CustomCheckinRepository customCheckinRepository, OnboardingChannelSelection onboardingChannelSelection) {
        return new PersistAuthenticatedSessionUseCase(authUserDao, userPreferencesRepository, encryptedUserPreferences, appPreferences, userProfileDataStore, healthValueHistoryRepository, userDataRepository, customCheckinRepository, onboardingChannelSelection);
    }

    @Override
    public PersistAuthenticatedSessionUseCase get() {
        // Arguments are evaluated left to right, so the AuthUserDao provider is asked first and
        // the onboarding selection provider last. Each call resolves all nine again.
        return newInstance((AuthUserDao) this.authUserDaoProvider.get(), (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get(), (EncryptedUserPreferences) this.encryptedUserPreferencesProvider.get(), (AppPreferences) this.appPreferencesProvider.get(), (UserProfileDataStore) this.userProfileDataStoreProvider.get(), (HealthValueHistoryRepository) this.healthValueHistoryRepositoryProvider.get(), (UserDataRepository) this.userDataRepositoryProvider.get(), (CustomCheckinRepository) this.customCheckinsProvider.get(), (OnboardingChannelSelection) this.onboardingChannelSelectionProvider.get());
    }
}
