/*
 * Declares six analytics callbacks, each taking a user id first and returning nothing, so callers
 * get no result back.
 */
package com.tortelix.bridavik.repository.proactive;

public interface ProactiveProtectionAnalyticsSink {
  void publishSnapshot(String userId, ProactiveProtectionSnapshot proactiveProtectionSnapshot);

  void invitationDenied(String userId, String invitationId, long eventTimeMillis);

  void planControlChanged(String userId, ProactiveReminderPlan plan, String control);

  void instanceOpened(String userId, ProactiveReminderInstance instance, ProactiveMomentOpenSource openSource);

  /**
   * Carries the old and new statuses as plain strings plus an explicit event time, rather than as
   * instance objects.
   */
  void actionChanged(String userId, String planId, String instanceId, String riskDomainKey, String oldStatus, String newStatus, long eventTimeMillis);

  void outcomeChanged(String userId, ProactiveOutcomePrompt prompt, ProactiveActionOutcome proactiveActionOutcome, boolean userInitiated);
}
