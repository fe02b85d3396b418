package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Builds NextDecisionCacheRetention from a CurrentContextPersistence provider.
 */
public final class NextDecisionCacheRetention_Factory implements d_2 {
  private final d_2 currentContextsProvider;

  private NextDecisionCacheRetention_Factory(
      d_2 currentContextsProvider) {
    this.currentContextsProvider = currentContextsProvider;
  }

  @Override
  public NextDecisionCacheRetention get() {
    // Queries the provider on every call, so each get() returns a new retention instance.
    return newInstance((CurrentContextPersistence) currentContextsProvider.get());
  }

  public static NextDecisionCacheRetention_Factory create(
      d_2 currentContextsProvider) {
    return new NextDecisionCacheRetention_Factory(currentContextsProvider);
  }

  public static NextDecisionCacheRetention newInstance(CurrentContextPersistence currentContexts) {
    return new NextDecisionCacheRetention(currentContexts);
  }
}
