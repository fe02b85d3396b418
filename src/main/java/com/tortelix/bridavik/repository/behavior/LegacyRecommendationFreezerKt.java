package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.ActionAttempt;
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact;

public final class LegacyRecommendationFreezerKt {
  /**
   * Prefers the action attempt id. With no attempt, or a null attempt id, it falls back to the
   * decision's recommendationInstanceId.
   */
  static final String continuationId(final BehaviorEpisodeActionFact $this$continuationId) {
    ActionAttempt actionAttempt = $this$continuationId.getActionAttempt();
    String actionAttemptId = actionAttempt != null ? actionAttempt.getActionAttemptId() : null;
    return actionAttemptId != null ? actionAttemptId : $this$continuationId.getDecision().getRecommendationInstanceId();
  }
}
