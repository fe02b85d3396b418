/*
 * Says whether a proactive notification may be shown; suppression carries a reason string.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveNotificationAvailability {
    data object Allowed : ProactiveNotificationAvailability

    data class Suppressed(val reason: String) : ProactiveNotificationAvailability
}
