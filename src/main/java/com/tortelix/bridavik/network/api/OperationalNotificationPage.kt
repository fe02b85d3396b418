/*
 * Wraps the list of notifications returned for one page request.
 */
package com.tortelix.bridavik.network.api

data class OperationalNotificationPage(
    val notifications: List<OperationalNotification>
)
