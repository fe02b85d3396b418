package com.tortelix.bridavik.utils.notifications

/**
 * Why the arbiter suppressed a notification.
 */
enum class NotificationDeliverySuppressReason {
    INVALID_CANDIDATE,
    UNKNOWN_KIND,
    OUTSIDE_WINDOW,
    CONFLICT,
}
