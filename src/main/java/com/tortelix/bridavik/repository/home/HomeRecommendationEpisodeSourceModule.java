/*
 * Wires the two home-recommendation interfaces into SingletonComponent as singletons. The episode
 * source goes to the lifecycle-backed implementation, and the feature flag goes to
 * AbstinenceRolloutControls.
 */
package com.tortelix.bridavik.repository.home;

import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class HomeRecommendationEpisodeSourceModule {
  public static final int $stable = 0;

  @Binds
  @Singleton
  public abstract HomeRecommendationEpisodeSource bindHomeRecommendationEpisodeSource(LifecycleHomeRecommendationEpisodeSource implementation);

  /**
   * AbstinenceRolloutControls lives in the streak package, but it must implement
   * HomeRecommendationFeatureFlag for this binding to compile.
   */
  @Binds
  @Singleton
  public abstract HomeRecommendationFeatureFlag bindHomeRecommendationFeatureFlag(AbstinenceRolloutControls implementation);
}
