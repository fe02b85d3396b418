/*
 * Creates CatalogBehaviorActivityResolver from an ActivityCatalogRepository provider. get resolves
 * the repository on each call and passes it to the constructor through newInstance; no resolver is
 * kept.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class CatalogBehaviorActivityResolver_Factory implements dagger.internal.Factory<CatalogBehaviorActivityResolver> {
  private final Provider<ActivityCatalogRepository> repositoryProvider;

  private CatalogBehaviorActivityResolver_Factory(
      Provider<ActivityCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CatalogBehaviorActivityResolver get() {
    return newInstance(repositoryProvider.get());
  }

  public static CatalogBehaviorActivityResolver_Factory create(
      Provider<ActivityCatalogRepository> repositoryProvider) {
    return new CatalogBehaviorActivityResolver_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository.
   */
  public static CatalogBehaviorActivityResolver newInstance(
      ActivityCatalogRepository repository) {
    return new CatalogBehaviorActivityResolver(repository);
  }
}
