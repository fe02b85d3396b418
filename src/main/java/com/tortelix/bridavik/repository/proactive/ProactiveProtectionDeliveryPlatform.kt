/*
 * Wraps platform notification calls so that a RuntimeException becomes a fallback value rather
 * than propagating: availability becomes Suppressed("delivery_error").
 */
package com.tortelix.bridavik.repository.proactive

@PublishedApi
internal inline fun notificationAvailabilitySafely(
    check: () -> ProactiveNotificationAvailability
): ProactiveNotificationAvailability = try { check() } catch (e: RuntimeException) { ProactiveNotificationAvailability.Suppressed("delivery_error") }

/**
 * Returns true only when notify completes. A RuntimeException gives false, and other throwables
 * still propagate.
 */
@PublishedApi
internal inline fun postNotificationSafely(notify: () -> Unit): Boolean = try { notify(); true } catch (e: RuntimeException) { false }
