package com.tortelix.bridavik.repository.behavior;

import kotlin.coroutines.Continuation;

/**
 * Implementations must also satisfy NextDecisionEpisodeSource, which this interface extends.
 */
public interface EpisodeActionRecommendationSource extends NextDecisionEpisodeSource {
  Object recommend(EpisodeActionRecommendationContext context,
      Continuation<? super EpisodeActionRecommendationResult> continuation);
}
