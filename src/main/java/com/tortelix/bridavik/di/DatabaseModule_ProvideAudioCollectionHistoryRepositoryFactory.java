/*
 * Produces an AudioCollectionHistoryRepository from the AudioCollectionHistoryDao that daoProvider
 * holds, delegating construction to DatabaseModule.INSTANCE and rejecting null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao;
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideAudioCollectionHistoryRepositoryFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private DatabaseModule_ProvideAudioCollectionHistoryRepositoryFactory(Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  /**
   * The only way to get an instance, as the constructor is private; daoProvider is not consulted
   * until get() runs.
   */
  public static DatabaseModule_ProvideAudioCollectionHistoryRepositoryFactory create(
      Provider daoProvider) {
    return new DatabaseModule_ProvideAudioCollectionHistoryRepositoryFactory(daoProvider);
  }

  public static AudioCollectionHistoryRepository provideAudioCollectionHistoryRepository(
      AudioCollectionHistoryDao dao) {
    AudioCollectionHistoryRepository repository = DatabaseModule.INSTANCE.provideAudioCollectionHistoryRepository(dao);
    // A NullPointerException here means the module returned null for the repository.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public AudioCollectionHistoryRepository get() {
    // Fetches the dao anew on each call and keeps no repository; a value of the wrong type fails
    // the cast.
    return provideAudioCollectionHistoryRepository((AudioCollectionHistoryDao) daoProvider.get());
  }
}
