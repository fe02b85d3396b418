/*
 * Declares platform delivery operations: availability, versioned scheduling, posting, two kinds of
 * cancel, and a foreground instance id query.
 */
package com.tortelix.bridavik.repository.proactive;

public interface ProactiveProtectionDeliveryPlatform {
  ProactiveNotificationAvailability availability();

  boolean schedule(String userId, ProactiveReminderInstance instance, long expectedVersion);

  boolean post(String userId, ProactiveReminderInstance instance);

  void cancel(String userId);

  void cancelNotification(String userId);

  String foregroundInstanceId();
}
