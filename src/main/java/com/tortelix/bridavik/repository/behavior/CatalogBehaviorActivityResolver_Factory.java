package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Builds a new resolver per get(), taking the catalog repository from its provider at that moment.
 */
public final class CatalogBehaviorActivityResolver_Factory implements d_2<CatalogBehaviorActivityResolver> {
  private final d_2<ActivityCatalogRepository> repositoryProvider;

  private CatalogBehaviorActivityResolver_Factory(
      d_2<ActivityCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CatalogBehaviorActivityResolver get() {
    return newInstance(repositoryProvider.get());
  }

  public static CatalogBehaviorActivityResolver_Factory create(
      d_2<ActivityCatalogRepository> repositoryProvider) {
    return new CatalogBehaviorActivityResolver_Factory(repositoryProvider);
  }

  /**
   * Use this when the repository instance is already available.
   */
  public static CatalogBehaviorActivityResolver newInstance(
      ActivityCatalogRepository repository) {
    return new CatalogBehaviorActivityResolver(repository);
  }
}
