package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao;

import md.d_2;

/**
 * Gives an AudioCollectionHistoryDao for the BridavikDatabase that databaseProvider returns. Each
 * get() call repeats both steps and keeps no result.
 */
public final class DatabaseModule_ProvideAudioCollectionHistoryDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideAudioCollectionHistoryDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideAudioCollectionHistoryDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideAudioCollectionHistoryDaoFactory(databaseProvider);
  }

  public static AudioCollectionHistoryDao provideAudioCollectionHistoryDao(BridavikDatabase database) {
    AudioCollectionHistoryDao dao = DatabaseModule.INSTANCE.provideAudioCollectionHistoryDao(database);
    a.a_2.f(dao);
    return dao;
  }

  @Override
  public AudioCollectionHistoryDao get() {
    // Throws ClassCastException if databaseProvider yields any other type.
    return provideAudioCollectionHistoryDao((BridavikDatabase) databaseProvider.get());
  }
}
