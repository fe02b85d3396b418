/*
 * Per-owner view of long-term change data. observe exposes a StateFlow, while refresh,
 * loadNextCheckpointPage and refreshGoalCreationEligibility are suspend calls, and the last one
 * returns whether goal creation is granted.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

public interface LongTermChangeVerifiedReadModel {
  StateFlow<LongTermChangeVerifiedReadState> observe(String ownerId);

  Object refresh(String ownerId, Continuation<? super Unit> $completion);

  Object loadNextCheckpointPage(String ownerId, Continuation<? super Unit> $completion);

  Object refreshGoalCreationEligibility(String ownerId,
      Continuation<? super LongTermGoalCreationEligibility> $completion);
}
