package com.tortelix.bridavik.repository.home;

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;

import md.d_2;

/**
 * Builds a new LifecycleHomeRecommendationEpisodeSource on each get(). Reuse comes from the
 * Singleton binding, not from this factory.
 */
public final class LifecycleHomeRecommendationEpisodeSource_Factory implements d_2 {
  private final d_2 lifecycleProvider;

  private LifecycleHomeRecommendationEpisodeSource_Factory(
      d_2 lifecycleProvider) {
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public LifecycleHomeRecommendationEpisodeSource get() {
    // Throws ClassCastException if the provider yields anything but a BehaviorEpisodeLifecycle.
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get());
  }

  public static LifecycleHomeRecommendationEpisodeSource_Factory create(
      d_2 lifecycleProvider) {
    return new LifecycleHomeRecommendationEpisodeSource_Factory(lifecycleProvider);
  }

  public static LifecycleHomeRecommendationEpisodeSource newInstance(
      BehaviorEpisodeLifecycle lifecycle) {
    return new LifecycleHomeRecommendationEpisodeSource(lifecycle);
  }
}
