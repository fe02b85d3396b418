/*
 * Declares a suspend-style dispatch of a plan command, keyed by user and local command id.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.coroutines.Continuation;

public interface ProactivePlanCommandOutbox {
  Object dispatchPlanCommand(String userId, String localCommandId, ProactivePlanCommandRequest command, Continuation<? super ProactivePlanManagementResult> $completion);
}
