package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Creates a new repository per get(). It combines the remote source, the cache and the legacy
 * names, each resolved from its provider at call time.
 */
public final class DefaultActivityCatalogRepository_Factory implements d_2<DefaultActivityCatalogRepository> {
  private final d_2<ActivityCatalogRemote> remoteProvider;

  private final d_2<ActivityCatalogCache> cacheProvider;

  private final d_2<LegacyActivityNames> legacyActivityNamesProvider;

  private DefaultActivityCatalogRepository_Factory(d_2<ActivityCatalogRemote> remoteProvider,
      d_2<ActivityCatalogCache> cacheProvider,
      d_2<LegacyActivityNames> legacyActivityNamesProvider) {
    this.remoteProvider = remoteProvider;
    this.cacheProvider = cacheProvider;
    this.legacyActivityNamesProvider = legacyActivityNamesProvider;
  }

  @Override
  public DefaultActivityCatalogRepository get() {
    return newInstance(remoteProvider.get(), cacheProvider.get(), legacyActivityNamesProvider.get());
  }

  public static DefaultActivityCatalogRepository_Factory create(
      d_2<ActivityCatalogRemote> remoteProvider,
      d_2<ActivityCatalogCache> cacheProvider,
      d_2<LegacyActivityNames> legacyActivityNamesProvider) {
    return new DefaultActivityCatalogRepository_Factory(remoteProvider, cacheProvider, legacyActivityNamesProvider);
  }

  /**
   * Argument order must match the repository constructor: remote, then cache, then legacy names.
   */
  public static DefaultActivityCatalogRepository newInstance(ActivityCatalogRemote remote,
      ActivityCatalogCache cache, LegacyActivityNames legacyActivityNames) {
    return new DefaultActivityCatalogRepository(remote, cache, legacyActivityNames);
  }
}
