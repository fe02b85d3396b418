package com.tortelix.bridavik.repository;

import md.d_2;

/**
 * Builds a fresh FeedbackInboxOwner on every get(); nothing is cached between calls.
 */
public final class FeedbackInboxOwner_Factory implements d_2 {
  private final d_2 dataSourceProvider;

  private final d_2 cacheProvider;

  private FeedbackInboxOwner_Factory(d_2 dataSourceProvider, d_2 cacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FeedbackInboxOwner get() {
    // The casts assume each provider yields exactly these types. A mismatch throws
    // ClassCastException at this call.
    return newInstance((FeedbackDataSource) dataSourceProvider.get(),
        (SharedPreferencesFeedbackUnreadCache) cacheProvider.get());
  }

  public static FeedbackInboxOwner_Factory create(d_2 dataSourceProvider, d_2 cacheProvider) {
    return new FeedbackInboxOwner_Factory(dataSourceProvider, cacheProvider);
  }

  public static FeedbackInboxOwner newInstance(FeedbackDataSource dataSource,
      SharedPreferencesFeedbackUnreadCache cache) {
    return new FeedbackInboxOwner(dataSource, cache);
  }
}
