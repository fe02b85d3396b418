/*
 * Suspend-form calls for one owner's goals. read fetches the current goals, while create and
 * lifecycle each send a command and yield a LongTermGoalCommandResult.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.coroutines.Continuation;

public interface LongTermGoalTransport {
  Object read(String ownerId, Continuation<? super LongTermGoalReadResult> $completion);

  Object create(String ownerId, LongTermGoalCreateCommand command,
      Continuation<? super LongTermGoalCommandResult> $completion);

  Object lifecycle(String ownerId, LongTermGoalLifecycleCommand command,
      Continuation<? super LongTermGoalCommandResult> $completion);
}
