package com.tortelix.bridavik.domain.auth;

import com.tortelix.bridavik.database.dao.AuthUserDao;
import com.tortelix.bridavik.repository.HealthValueHistoryRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.repository.UserProfileDataStore;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.utils.preferences.AppPreferences;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Builds a new PersistAuthenticatedSessionUseCase on every get, reading all nine providers afresh
 * each call.
 */
public final class PersistAuthenticatedSessionUseCase_Factory implements d_2 {
    private final d_2 appPreferencesProvider;
    private final d_2 authUserDaoProvider;
    private final d_2 customCheckinsProvider;
    private final d_2 encryptedUserPreferencesProvider;
    private final d_2 healthValueHistoryRepositoryProvider;
    private final d_2 onboardingChannelSelectionProvider;
    private final d_2 userDataRepositoryProvider;
    private final d_2 userPreferencesRepositoryProvider;
    private final d_2 userProfileDataStoreProvider;

    /**
     * Positional order must match newInstance, AuthUserDao first and OnboardingChannelSelection
     * last. Every slot has the type d_2, so a swap compiles and shows up only as a cast failure in
     * get.
     */
    private PersistAuthenticatedSessionUseCase_Factory(d_2 provider2, d_2 provider22, d_2 provider23, d_2 provider24, d_2 provider25, d_2 provider26, d_2 provider27, d_2 provider28, d_2 provider29) {
        this.authUserDaoProvider = provider2;
        this.userPreferencesRepositoryProvider = provider22;
        this.encryptedUserPreferencesProvider = provider23;
        this.appPreferencesProvider = provider24;
        this.userProfileDataStoreProvider = provider25;
        this.healthValueHistoryRepositoryProvider = provider26;
        this.userDataRepositoryProvider = provider27;
        // The eighth slot must yield a CustomCheckinRepository; the field name is shorter than the
        // type it supplies.
        this.customCheckinsProvider = provider28;
        // The ninth slot supplies OnboardingChannelSelection, the only dependency taken from this
        // package.
        this.onboardingChannelSelectionProvider = provider29;
    }

    public static PersistAuthenticatedSessionUseCase_Factory create(d_2 provider2, d_2 provider22, d_2 provider23, d_2 provider24, d_2 provider25, d_2 provider26, d_2 provider27, d_2 provider28, d_2 provider29) {
        return new PersistAuthenticatedSessionUseCase_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29);
    }

    /**
     * Static so callers already holding all nine dependencies can skip the providers. Each call
     * constructs a new use case.
     */
    public static PersistAuthenticatedSessionUseCase newInstance(AuthUserDao authUserDao, UserPreferencesRepository userPreferencesRepository, EncryptedUserPreferences encryptedUserPreferences, AppPreferences appPreferences, UserProfileDataStore userProfileDataStore, HealthValueHistoryRepository healthValueHistoryRepository, UserDataRepository userDataRepository, CustomCheckinRepository customCheckinRepository, OnboardingChannelSelection onboardingChannelSelection) {
        return new PersistAuthenticatedSessionUseCase(authUserDao, userPreferencesRepository, encryptedUserPreferences, appPreferences, userProfileDataStore, healthValueHistoryRepository, userDataRepository, customCheckinRepository, onboardingChannelSelection);
    }

    @Override
    public PersistAuthenticatedSessionUseCase get() {
        // Providers are read left to right. If one throws, the ones after it are never read and
        // nothing is constructed.
        return newInstance((AuthUserDao) this.authUserDaoProvider.get(), (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get(), (EncryptedUserPreferences) this.encryptedUserPreferencesProvider.get(), (AppPreferences) this.appPreferencesProvider.get(), (UserProfileDataStore) this.userProfileDataStoreProvider.get(), (HealthValueHistoryRepository) this.healthValueHistoryRepositoryProvider.get(), (UserDataRepository) this.userDataRepositoryProvider.get(), (CustomCheckinRepository) this.customCheckinsProvider.get(), (OnboardingChannelSelection) this.onboardingChannelSelectionProvider.get());
    }
}
