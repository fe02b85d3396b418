/*
 * Builds FeedbackInboxOwner objects for dependency injection from a data source provider and an
 * unread cache provider. Each get() reads both providers and passes the cast values to
 * newInstance. The cache is cast to SharedPreferencesFeedbackUnreadCache rather than to the
 * FeedbackUnreadCache interface, so a provider returning another implementation of that interface
 * throws ClassCastException.
 */
package com.tortelix.bridavik.repository;

import dagger.internal.Provider;

public final class FeedbackInboxOwner_Factory implements dagger.internal.Factory {
  private final Provider dataSourceProvider;

  private final Provider cacheProvider;

  private FeedbackInboxOwner_Factory(Provider dataSourceProvider, Provider cacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FeedbackInboxOwner get() {
    return newInstance((FeedbackDataSource) dataSourceProvider.get(),
        (SharedPreferencesFeedbackUnreadCache) cacheProvider.get());
  }

  public static FeedbackInboxOwner_Factory create(Provider dataSourceProvider, Provider cacheProvider) {
    return new FeedbackInboxOwner_Factory(dataSourceProvider, cacheProvider);
  }

  public static FeedbackInboxOwner newInstance(FeedbackDataSource dataSource,
      SharedPreferencesFeedbackUnreadCache cache) {
    return new FeedbackInboxOwner(dataSource, cache);
  }
}
