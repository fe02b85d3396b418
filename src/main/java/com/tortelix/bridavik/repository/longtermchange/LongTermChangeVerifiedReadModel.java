package com.tortelix.bridavik.repository.longtermchange;

import rd.q_2;

import te.c1_2;

import vd.d_2;

/**
 * Every call is scoped to one ownerId; LongTermChangeProjectionOwner implements it.
 */
public interface LongTermChangeVerifiedReadModel {
  c1_2 observe(String ownerId);

  Object refresh(String ownerId, d_2<? super q_2> $completion);

  Object loadNextCheckpointPage(String ownerId, d_2<? super q_2> $completion);

  Object refreshGoalCreationEligibility(String ownerId,
      d_2<? super LongTermGoalCreationEligibility> $completion);
}
