/*
 * Navigation targets carried from notifications: a plain route string, or a relapse-recovery
 * identity.
 */
package com.tortelix.bridavik.utils.notifications

import com.tortelix.bridavik.repository.behavior.RelapseRecoveryNotificationIdentity

sealed interface NotificationNavigationEvent {
    data class Route(val route: String) : NotificationNavigationEvent
    data class RelapseRecovery(
        val identity: RelapseRecoveryNotificationIdentity
    ) : NotificationNavigationEvent
}
