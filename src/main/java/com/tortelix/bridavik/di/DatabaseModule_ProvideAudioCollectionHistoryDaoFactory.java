/*
 * Obtains the AudioCollectionHistoryDao for a BridavikDatabase via DatabaseModule.INSTANCE and
 * refuses to hand out null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao;

import dagger.internal.Provider;

/**
 * Gives an AudioCollectionHistoryDao for the BridavikDatabase that databaseProvider returns. Each
 * get() call repeats both steps and keeps no result.
 */
public final class DatabaseModule_ProvideAudioCollectionHistoryDaoFactory implements dagger.internal.Factory {
  /**
   * The source of the database, called once per get() and never in the constructor or in create().
   */
  private final Provider databaseProvider;

  private DatabaseModule_ProvideAudioCollectionHistoryDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideAudioCollectionHistoryDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideAudioCollectionHistoryDaoFactory(databaseProvider);
  }

  public static AudioCollectionHistoryDao provideAudioCollectionHistoryDao(BridavikDatabase database) {
    AudioCollectionHistoryDao dao = DatabaseModule.INSTANCE.provideAudioCollectionHistoryDao(database);
    // Throws NullPointerException when the module yields null, so a missing dao fails here, when
    // it is provided.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public AudioCollectionHistoryDao get() {
    // Casts the raw provider's Object result; a value that is not a BridavikDatabase throws
    // ClassCastException.
    return provideAudioCollectionHistoryDao((BridavikDatabase) databaseProvider.get());
  }
}
