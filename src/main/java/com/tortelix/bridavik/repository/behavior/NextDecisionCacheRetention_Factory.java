/*
 * Creates NextDecisionCacheRetention around a CurrentContextPersistence. create keeps the provider
 * unresolved, and each get resolves it again and builds a new retention object.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class NextDecisionCacheRetention_Factory implements dagger.internal.Factory {
  private final Provider currentContextsProvider;

  private NextDecisionCacheRetention_Factory(
      Provider currentContextsProvider) {
    this.currentContextsProvider = currentContextsProvider;
  }

  @Override
  public NextDecisionCacheRetention get() {
    // If the provider returns anything other than CurrentContextPersistence, this cast throws
    // ClassCastException.
    return newInstance((CurrentContextPersistence) currentContextsProvider.get());
  }

  public static NextDecisionCacheRetention_Factory create(
      Provider currentContextsProvider) {
    return new NextDecisionCacheRetention_Factory(currentContextsProvider);
  }

  public static NextDecisionCacheRetention newInstance(CurrentContextPersistence currentContexts) {
    return new NextDecisionCacheRetention(currentContexts);
  }
}
