/*
 * Cancels, invalidates or schedules a user's eligibility follow-up. Scheduling takes two
 * millisecond timestamps.
 */
package com.tortelix.bridavik.repository.streak;

public interface AuthorityEligibilityFollowUpController {
  void cancel(String userId);

  void cancelAndInvalidate(String userId);

  void schedule(String userId, long nextSaturdayMillis, long nextSundayMillis);
}
