package com.tortelix.bridavik

import android.content.Intent
import com.tortelix.bridavik.repository.proactive.AndroidProactiveProtectionDeliveryPlatform
import com.tortelix.bridavik.repository.proactive.ProactiveMomentOpenSource
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.utils.notifications.NotificationNavigationEvent

/**
 * Where a tap on a proactive-protection notification leads: the moment of the instance that the
 * notification's open intent names, opened from the notification. An intent without an instance
 * id leads nowhere (null).
 */
internal fun resolveProactiveProtectionNotificationEvent(intent: Intent): NotificationNavigationEvent? {
    val instanceId = intent.getStringExtra(AndroidProactiveProtectionDeliveryPlatform.EXTRA_INSTANCE_ID)
        ?.takeIf { it.isNotBlank() } ?: return null
    return NotificationNavigationEvent.Route(
        NavigationRoutes.Profile.proactiveProtectionMoment(instanceId, ProactiveMomentOpenSource.NOTIFICATION.wireValue)
    )
}
