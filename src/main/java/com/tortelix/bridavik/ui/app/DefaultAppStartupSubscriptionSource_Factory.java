/*
 * Builds DefaultAppStartupSubscriptionSource from a billing repository, a user preferences
 * repository and app preferences. create captures the three providers, and get resolves them in
 * that order and hands them to newInstance, which calls the constructor. The AppStartupViewModel
 * factory consumes the result.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.network.repository.BillingRepository;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class DefaultAppStartupSubscriptionSource_Factory implements dagger.internal.Factory {
    private final Provider billingRepositoryProvider;

    private final Provider userPreferencesRepositoryProvider;

    private final Provider appPreferencesProvider;

    /**
     * Parameter order must match create and newInstance; all three are typed as Provider, so a
     * swap still compiles and only fails in the casts when get runs.
     */
    private DefaultAppStartupSubscriptionSource_Factory(Provider billingRepositoryProvider, Provider userPreferencesRepositoryProvider, Provider appPreferencesProvider) {
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static DefaultAppStartupSubscriptionSource_Factory create(Provider billingRepositoryProvider, Provider userPreferencesRepositoryProvider, Provider appPreferencesProvider) {
        return new DefaultAppStartupSubscriptionSource_Factory(billingRepositoryProvider, userPreferencesRepositoryProvider, appPreferencesProvider);
    }

    public static DefaultAppStartupSubscriptionSource newInstance(BillingRepository billingRepository, UserPreferencesRepository userPreferencesRepository, AppPreferences appPreferences) {
        return new DefaultAppStartupSubscriptionSource(billingRepository, userPreferencesRepository, appPreferences);
    }

    @Override
    public DefaultAppStartupSubscriptionSource get() {
        // Nothing is cached: each get resolves all three providers again and constructs a new
        // source.
        return newInstance((BillingRepository)this.billingRepositoryProvider.get(), (UserPreferencesRepository)this.userPreferencesRepositoryProvider.get(), (AppPreferences)this.appPreferencesProvider.get());
    }
}
