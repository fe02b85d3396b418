/*
 * Dagger factory for UserPreferencesRepository, which needs two inputs: an
 * EncryptedUserPreferences and an AppPreferences. create stores one provider for each. get
 * resolves both, in that order, hands them to UserPreferencesModule and rejects a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.utils.preferences.AppPreferences;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class UserPreferencesModule_ProvideUserPreferencesRepositoryFactory implements dagger.internal.Factory {
    private final Provider appPreferencesProvider;
    private final Provider encryptedUserPreferencesProvider;

    /**
     * Argument order is encrypted first, then app preferences, unlike the field order above. Both
     * are Provider, so a swap compiles and only fails at the casts in get.
     */
    private UserPreferencesModule_ProvideUserPreferencesRepositoryFactory(Provider provider2, Provider provider22) {
        // provider2 is the encrypted source and provider22 the app preferences. create passes them
        // through in this same order.
        this.encryptedUserPreferencesProvider = provider2;
        this.appPreferencesProvider = provider22;
    }

    public static UserPreferencesModule_ProvideUserPreferencesRepositoryFactory create(Provider provider2, Provider provider22) {
        return new UserPreferencesModule_ProvideUserPreferencesRepositoryFactory(provider2, provider22);
    }

    /**
     * The static entry point takes both values already resolved. The module call and the null
     * check happen here, so get and direct callers behave alike.
     */
    public static UserPreferencesRepository provideUserPreferencesRepository(EncryptedUserPreferences encryptedUserPreferences, AppPreferences appPreferences) {
        UserPreferencesRepository repository = UserPreferencesModule.INSTANCE.provideUserPreferencesRepository(encryptedUserPreferences, appPreferences);
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public UserPreferencesRepository get() {
        // Encrypted preferences are fetched before app preferences, and each get resolves both
        // providers anew.
        return provideUserPreferencesRepository((EncryptedUserPreferences) this.encryptedUserPreferencesProvider.get(), (AppPreferences) this.appPreferencesProvider.get());
    }
}
