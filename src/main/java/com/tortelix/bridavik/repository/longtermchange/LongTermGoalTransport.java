package com.tortelix.bridavik.repository.longtermchange;

import vd.d_2;

/**
 * Every call carries ownerId; create and lifecycle both answer with LongTermGoalCommandResult.
 */
public interface LongTermGoalTransport {
  Object read(String ownerId, d_2<? super LongTermGoalReadResult> $completion);

  Object create(String ownerId, LongTermGoalCreateCommand command,
      d_2<? super LongTermGoalCommandResult> $completion);

  Object lifecycle(String ownerId, LongTermGoalLifecycleCommand command,
      d_2<? super LongTermGoalCommandResult> $completion);
}
