/*
 * A single yes-or-no switch read through isHomeRecommendationEnabled.
 * HomeRecommendationEpisodeSourceModule binds it to AbstinenceRolloutControls.
 */
package com.tortelix.bridavik.repository.home;

public interface HomeRecommendationFeatureFlag {
  boolean isHomeRecommendationEnabled();
}
