package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao;
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository;

import md.d_2;

/**
 * Turns the AudioCollectionHistoryDao from daoProvider into a repository through DatabaseModule on
 * every get() call. This class keeps only the provider, never a built repository.
 */
public final class DatabaseModule_ProvideAudioCollectionHistoryRepositoryFactory implements d_2 {
  private final d_2 daoProvider;

  private DatabaseModule_ProvideAudioCollectionHistoryRepositoryFactory(d_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static DatabaseModule_ProvideAudioCollectionHistoryRepositoryFactory create(
      d_2 daoProvider) {
    return new DatabaseModule_ProvideAudioCollectionHistoryRepositoryFactory(daoProvider);
  }

  public static AudioCollectionHistoryRepository provideAudioCollectionHistoryRepository(
      AudioCollectionHistoryDao dao) {
    AudioCollectionHistoryRepository repository = DatabaseModule.INSTANCE.provideAudioCollectionHistoryRepository(dao);
    a.a_2.f(repository);
    return repository;
  }

  @Override
  public AudioCollectionHistoryRepository get() {
    // Each call pulls a dao from daoProvider first, then builds the repository.
    return provideAudioCollectionHistoryRepository((AudioCollectionHistoryDao) daoProvider.get());
  }
}
