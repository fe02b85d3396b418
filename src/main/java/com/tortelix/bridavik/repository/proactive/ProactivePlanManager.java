/*
 * Defines plan management as one required command method plus two optional operations, renewKeep
 * and revise, whose default bodies return Unsupported. The defaults forward to static helpers, so
 * an implementation opts in by overriding the default method. Callers must handle Unsupported as a
 * normal result.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.coroutines.Continuation;

public interface ProactivePlanManager {
  Object command(String userId, ProactiveReminderPlan plan, ProactivePlanManagementAction action, Continuation<? super ProactivePlanManagementResult> $completion);

  /**
   * Forwards to the static helper with this as the first argument; the helper ignores every
   * argument.
   */
  default Object renewKeep(String userId, ProactiveReminderPlan proactiveReminderPlan, Continuation<? super ProactivePlanManagementResult> continuation) {
    return renewKeep$suspendImpl(this, userId, proactiveReminderPlan, continuation);
  }

  default Object revise(String userId, ProactiveReminderPlan proactiveReminderPlan, ProactivePlanDraft proactivePlanDraft, ProactivePlanRevisionSelection proactivePlanRevisionSelection, Continuation<? super ProactivePlanManagementResult> continuation) {
    return revise$suspendImpl(this, userId, proactiveReminderPlan, proactivePlanDraft, proactivePlanRevisionSelection, continuation);
  }

  // Default implementations: managers that do not override these report the action as unsupported.
  static Object renewKeep$suspendImpl(ProactivePlanManager proactivePlanManager, String userId, ProactiveReminderPlan proactiveReminderPlan, Continuation<? super ProactivePlanManagementResult> continuation) {
    // Returns without suspending, so the caller receives this value directly and the continuation
    // is not resumed.
    return ProactivePlanManagementResult.Unsupported.INSTANCE;
  }

  static Object revise$suspendImpl(ProactivePlanManager proactivePlanManager, String userId, ProactiveReminderPlan proactiveReminderPlan, ProactivePlanDraft proactivePlanDraft, ProactivePlanRevisionSelection proactivePlanRevisionSelection, Continuation<? super ProactivePlanManagementResult> continuation) {
    return ProactivePlanManagementResult.Unsupported.INSTANCE;
  }
}
