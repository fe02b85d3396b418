/*
 * Creates DefaultActivityCatalogRepository from three providers: the catalog remote, the catalog
 * cache and LegacyActivityNames. get resolves all three on each call and passes them in that order
 * to newInstance, which calls the constructor. The factory caches nothing, so whether the
 * repository is shared depends on the graph's scope.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class DefaultActivityCatalogRepository_Factory implements dagger.internal.Factory<DefaultActivityCatalogRepository> {
  private final Provider<ActivityCatalogRemote> remoteProvider;

  private final Provider<ActivityCatalogCache> cacheProvider;

  private final Provider<LegacyActivityNames> legacyActivityNamesProvider;

  private DefaultActivityCatalogRepository_Factory(Provider<ActivityCatalogRemote> remoteProvider,
      Provider<ActivityCatalogCache> cacheProvider,
      Provider<LegacyActivityNames> legacyActivityNamesProvider) {
    this.remoteProvider = remoteProvider;
    this.cacheProvider = cacheProvider;
    this.legacyActivityNamesProvider = legacyActivityNamesProvider;
  }

  @Override
  public DefaultActivityCatalogRepository get() {
    // All three providers are resolved even if the repository later uses only some of them, and a
    // failure in any one aborts the call.
    return newInstance(remoteProvider.get(), cacheProvider.get(), legacyActivityNamesProvider.get());
  }

  public static DefaultActivityCatalogRepository_Factory create(
      Provider<ActivityCatalogRemote> remoteProvider,
      Provider<ActivityCatalogCache> cacheProvider,
      Provider<LegacyActivityNames> legacyActivityNamesProvider) {
    return new DefaultActivityCatalogRepository_Factory(remoteProvider, cacheProvider, legacyActivityNamesProvider);
  }

  public static DefaultActivityCatalogRepository newInstance(ActivityCatalogRemote remote,
      ActivityCatalogCache cache, LegacyActivityNames legacyActivityNames) {
    // Since the three parameter types differ, a misordered call fails to compile rather than
    // mixing up the remote and the cache.
    return new DefaultActivityCatalogRepository(remote, cache, legacyActivityNames);
  }
}
