/*
 * Holds a single DAO provider; get() reads it, casts the value and passes it to newInstance to
 * build an AudioCollectionHistoryRepository.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao;

import dagger.internal.Provider;

public final class AudioCollectionHistoryRepository_Factory implements dagger.internal.Factory {
  private final Provider audioCollectionHistoryDaoProvider;

  private AudioCollectionHistoryRepository_Factory(
      Provider audioCollectionHistoryDaoProvider) {
    this.audioCollectionHistoryDaoProvider = audioCollectionHistoryDaoProvider;
  }

  @Override
  public AudioCollectionHistoryRepository get() {
    // A provider that returns something other than an AudioCollectionHistoryDao fails here with
    // ClassCastException, not when create stores it.
    return newInstance((AudioCollectionHistoryDao) audioCollectionHistoryDaoProvider.get());
  }

  public static AudioCollectionHistoryRepository_Factory create(
      Provider audioCollectionHistoryDaoProvider) {
    return new AudioCollectionHistoryRepository_Factory(audioCollectionHistoryDaoProvider);
  }

  /**
   * Each call returns a new repository built from the given DAO.
   */
  public static AudioCollectionHistoryRepository newInstance(
      AudioCollectionHistoryDao audioCollectionHistoryDao) {
    return new AudioCollectionHistoryRepository(audioCollectionHistoryDao);
  }
}
