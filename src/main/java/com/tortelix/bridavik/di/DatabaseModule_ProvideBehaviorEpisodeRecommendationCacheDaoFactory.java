/*
 * Looks up the BehaviorEpisodeRecommendationCacheDao through DatabaseModule.INSTANCE for a
 * BridavikDatabase and ensures the result is non-null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.BehaviorEpisodeRecommendationCacheDao;

import dagger.internal.Provider;

/**
 * Supplies the BehaviorEpisodeRecommendationCacheDao for the BridavikDatabase from databaseProvider.
 * Each get() asks databaseProvider and DatabaseModule again, since the factory stores only the
 * provider.
 */
public final class DatabaseModule_ProvideBehaviorEpisodeRecommendationCacheDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideBehaviorEpisodeRecommendationCacheDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * The sole way to build the factory, as the constructor is private; the given provider is stored
   * as is.
   */
  public static DatabaseModule_ProvideBehaviorEpisodeRecommendationCacheDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideBehaviorEpisodeRecommendationCacheDaoFactory(databaseProvider);
  }

  /**
   * A static entry for a caller that already holds the database; it skips the provider and the
   * cast but still runs the null check.
   */
  public static BehaviorEpisodeRecommendationCacheDao provideBehaviorEpisodeRecommendationCacheDao(
      BridavikDatabase database) {
    BehaviorEpisodeRecommendationCacheDao dao = DatabaseModule.INSTANCE.provideBehaviorEpisodeRecommendationCacheDao(database);
    // Throws NullPointerException if DatabaseModule returned null for this dao.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public BehaviorEpisodeRecommendationCacheDao get() {
    // A provider value that is not a BridavikDatabase throws ClassCastException before the module
    // runs.
    return provideBehaviorEpisodeRecommendationCacheDao((BridavikDatabase) databaseProvider.get());
  }
}
