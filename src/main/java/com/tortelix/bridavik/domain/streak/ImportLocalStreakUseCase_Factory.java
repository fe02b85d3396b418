/*
 * Dagger factory that builds ImportLocalStreakUseCase from four providers: the user data and
 * challenge repositories, encrypted user preferences and the custom check-in repository. create
 * captures the providers. Each get call asks every provider for its value and hands the four
 * results to newInstance, so whether instances are shared depends on how those providers are
 * scoped.
 */
package com.tortelix.bridavik.domain.streak;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ImportLocalStreakUseCase_Factory implements dagger.internal.Factory {
  private final Provider userDataRepositoryProvider;

  private final Provider challengeRepositoryProvider;

  private final Provider preferencesProvider;

  private final Provider customCheckinsProvider;

  /**
   * Private, so instances come only from create.
   */
  private ImportLocalStreakUseCase_Factory(
      Provider userDataRepositoryProvider,
      Provider challengeRepositoryProvider,
      Provider preferencesProvider,
      Provider customCheckinsProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.customCheckinsProvider = customCheckinsProvider;
  }

  @Override
  public ImportLocalStreakUseCase get() {
    // The providers are raw, so each value is cast; a provider bound to the wrong type fails here
    // with ClassCastException.
    return newInstance((UserDataRepository) userDataRepositoryProvider.get(), (ChallengeRepository) challengeRepositoryProvider.get(), (EncryptedUserPreferences) preferencesProvider.get(), (CustomCheckinRepository) customCheckinsProvider.get());
  }

  public static ImportLocalStreakUseCase_Factory create(
      Provider userDataRepositoryProvider,
      Provider challengeRepositoryProvider,
      Provider preferencesProvider,
      Provider customCheckinsProvider) {
    return new ImportLocalStreakUseCase_Factory(userDataRepositoryProvider, challengeRepositoryProvider, preferencesProvider, customCheckinsProvider);
  }

  /**
   * Builds the use case directly from already-resolved dependencies, in the same order that get
   * supplies them.
   */
  public static ImportLocalStreakUseCase newInstance(UserDataRepository userDataRepository,
      ChallengeRepository challengeRepository, EncryptedUserPreferences preferences,
      CustomCheckinRepository customCheckins) {
    return new ImportLocalStreakUseCase(userDataRepository, challengeRepository, preferences, customCheckins);
  }
}
