/*
 * Collects nine delivery reason codes as lowercase snake_case string constants in a stateless
 * holder with one INSTANCE.
 */
package com.tortelix.bridavik.repository.proactive;

public final class ProactiveProtectionDeliveryReason {
  public static final int $stable = 0;
  /**
   * These are compile-time String constants compared by value with equals. Callers built against
   * an older text keep that text until they are rebuilt.
   */
  public static final String CHANNEL_DISABLED = "channel_disabled";
  public static final String DELIVERY_CONFLICT = "delivery_conflict";
  public static final String DELIVERY_ERROR = "delivery_error";
  public static final String DEVICE_SHUTDOWN_MISSED = "device_shutdown_missed";
  public static final String FOREGROUND_CARD = "foreground_card";
  public static final ProactiveProtectionDeliveryReason INSTANCE = new ProactiveProtectionDeliveryReason();
  public static final String MAINTENANCE_MISSED = "maintenance_missed";
  public static final String NOTIFICATIONS_DISABLED = "notifications_disabled";
  public static final String PERMISSION_DENIED = "permission_denied";
  public static final String WINDOW_ELAPSED = "window_elapsed";

  private ProactiveProtectionDeliveryReason() {}
}
