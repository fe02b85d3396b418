/*
 * Declares two suspend-style steps yielding ProactivePlanCreationResult: prepare works from a risk
 * window alone, while createAppOnly also takes a draft, time zone, weekdays and an overwrite flag.
 */
package com.tortelix.bridavik.repository.proactive;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ProactivePlanCreator {
  Object prepare(String userId, ProactiveRiskWindow window, Continuation<? super ProactivePlanCreationResult> $completion);

  Object createAppOnly(String userId, ProactiveRiskWindow window, ProactivePlanDraft draft, String timeZone, List<Integer> daysOfWeek, boolean overwrite, Continuation<? super ProactivePlanCreationResult> $completion);
}
