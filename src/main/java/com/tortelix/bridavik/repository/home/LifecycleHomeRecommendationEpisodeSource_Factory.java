/*
 * Creates LifecycleHomeRecommendationEpisodeSource objects from a provider of
 * BehaviorEpisodeLifecycle. create wraps the provider once. Each get() then asks the provider for
 * a lifecycle, casts it and calls newInstance. Callers can also use newInstance directly to build
 * the source from a lifecycle they already hold.
 */
package com.tortelix.bridavik.repository.home;

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;

import dagger.internal.Provider;

public final class LifecycleHomeRecommendationEpisodeSource_Factory implements dagger.internal.Factory {
  private final Provider lifecycleProvider;

  private LifecycleHomeRecommendationEpisodeSource_Factory(
      Provider lifecycleProvider) {
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public LifecycleHomeRecommendationEpisodeSource get() {
    // A provider value of any other type throws ClassCastException here.
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get());
  }

  public static LifecycleHomeRecommendationEpisodeSource_Factory create(
      Provider lifecycleProvider) {
    return new LifecycleHomeRecommendationEpisodeSource_Factory(lifecycleProvider);
  }

  public static LifecycleHomeRecommendationEpisodeSource newInstance(
      BehaviorEpisodeLifecycle lifecycle) {
    return new LifecycleHomeRecommendationEpisodeSource(lifecycle);
  }
}
