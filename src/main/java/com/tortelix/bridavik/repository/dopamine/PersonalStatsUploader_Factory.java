/*
 * Builds PersonalStatsUploader objects for a Dagger graph from six providers. create only captures
 * the providers. Each get call asks every provider for a value, casts it to the expected type and
 * hands the six values to newInstance, which calls the constructor. Because the providers are raw,
 * a provider that yields the wrong type is found only when get runs, as a ClassCastException.
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.network.api.UserApiService;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PersonalStatsUploader_Factory implements dagger.internal.Factory {
  private final Provider queueProvider;

  private final Provider statsRepositoryProvider;

  private final Provider apiProvider;

  private final Provider preferencesProvider;

  private final Provider customCheckinsProvider;

  private final Provider userDataRepositoryProvider;

  // Private, so instances come only through create; it stores the providers without calling any of
  // them.
  private PersonalStatsUploader_Factory(Provider queueProvider,
      Provider statsRepositoryProvider,
      Provider apiProvider, Provider preferencesProvider,
      Provider customCheckinsProvider,
      Provider userDataRepositoryProvider) {
    this.queueProvider = queueProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.customCheckinsProvider = customCheckinsProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public PersonalStatsUploader get() {
    // The six values are fetched in the order newInstance declares its parameters. The providers
    // are queried on every call, so whether two uploaders share a queue or repository is decided
    // by those providers, not here.
    return newInstance((PersonalStatsUploadQueue) queueProvider.get(), (DopamineStatsRepository) statsRepositoryProvider.get(), (UserApiService) apiProvider.get(), (EncryptedUserPreferences) preferencesProvider.get(), (CustomCheckinRepository) customCheckinsProvider.get(), (UserDataRepository) userDataRepositoryProvider.get());
  }

  public static PersonalStatsUploader_Factory create(
      Provider queueProvider,
      Provider statsRepositoryProvider,
      Provider apiProvider, Provider preferencesProvider,
      Provider customCheckinsProvider,
      Provider userDataRepositoryProvider) {
    return new PersonalStatsUploader_Factory(queueProvider, statsRepositoryProvider, apiProvider, preferencesProvider, customCheckinsProvider, userDataRepositoryProvider);
  }

  // Takes ready-made dependencies, so code that already holds them can build an uploader without
  // going through any provider.
  public static PersonalStatsUploader newInstance(PersonalStatsUploadQueue queue,
      DopamineStatsRepository statsRepository, UserApiService api,
      EncryptedUserPreferences preferences, CustomCheckinRepository customCheckins,
      UserDataRepository userDataRepository) {
    return new PersonalStatsUploader(queue, statsRepository, api, preferences, customCheckins, userDataRepository);
  }
}
