/*
 * Tracks server-sent operational notifications for the signed-in user as a refreshed list and a
 * single popup, both exposed as StateFlows. A popup arrives through ingestBootstrap, either
 * directly or from the throttled onForeground poll, and is dropped if that user has already
 * suppressed its id. didRender and acknowledge send SHOWN or READ receipts through record. record
 * suppresses the id locally before calling the API, and failed receipts are queued per user in
 * SharedPreferences and retried on the next foreground poll.
 */
package com.tortelix.bridavik.ui.app

import android.content.Context

import androidx.core.content.edit

import com.tortelix.bridavik.network.api.MarkOperationalNotificationsReadRequest
import com.tortelix.bridavik.network.api.OperationalNotification
import com.tortelix.bridavik.network.api.OperationalNotificationApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class OperationalNotificationManager @Inject constructor(
    @ApplicationContext context: Context,
    private val api: OperationalNotificationApiService,
    private val session: EncryptedUserPreferences
) {
    enum class Receipt { SHOWN, READ }

    /**
     * Holds two string sets per user, keyed "<userId>.suppressed" and "<userId>.receipts"; nothing
     * here ever clears them.
     */
    private val preferences = context.getSharedPreferences("operational_notifications", Context.MODE_PRIVATE)
    private val _popup = MutableStateFlow<OperationalNotification?>(null)
    val popup: StateFlow<OperationalNotification?> = _popup.asStateFlow()
    private val _notifications = MutableStateFlow<List<OperationalNotification>>(emptyList())
    val notifications: StateFlow<List<OperationalNotification>> = _notifications.asStateFlow()
    private var activeUserId: String? = null
    /**
     * Starts at construction time, so foreground calls within fifteen minutes of startup do
     * nothing.
     */
    private var lastForegroundCheck = System.currentTimeMillis()

    suspend fun loadList() {
        val response = runCatching { api.list() }.getOrNull()
        if (response?.isSuccessful == true) {
            // A failed or throwing call keeps the previous list, but a successful response with no
            // body clears it.
            _notifications.value = response.body()?.data?.notifications ?: emptyList()
        }
    }

    /**
     * Returns false on any exception or unsuccessful response, and does not refresh the list.
     */
    suspend fun markAllRead(): Boolean = runCatching { api.markAllRead(MarkOperationalNotificationsReadRequest()).isSuccessful }.getOrDefault(false)

    suspend fun markRead(notificationId: String) {
        record(Receipt.READ, notificationId)
        loadList()
    }

    fun ingestBootstrap(notification: OperationalNotification?) {
        // Resets the throttle even when nothing is shown, so a bootstrap postpones the next
        // foreground poll by fifteen minutes.
        lastForegroundCheck = System.currentTimeMillis()
        val userId = session.getUserId()
        if (userId.isBlank() || notification == null) return
        if (isSuppressed(userId, notification.notificationId)) return
        activeUserId = userId
        _popup.value = notification
    }

    suspend fun onForeground() {
        val now = System.currentTimeMillis()
        // With a check at 10:00, a foreground event at 10:14 returns early and one at 10:15
        // proceeds.
        if (now - lastForegroundCheck < FIFTEEN_MINUTES) return
        lastForegroundCheck = now
        val userId = session.getUserId()
        if (userId.isBlank()) {
            _popup.value = null
            return
        }
        // Each retry goes back through record, which re-queues the receipt if it fails again.
        retryQueued(userId)
        runCatching { api.pending() }.getOrNull()?.takeIf { it.isSuccessful }?.body()?.data?.let(::ingestBootstrap)
    }

    /**
     * Does nothing without a popup, and leaves the popup set.
     */
    suspend fun didRender() = _popup.value?.let { record(Receipt.SHOWN, it.notificationId) } ?: Unit

    suspend fun acknowledge() {
        val notification = _popup.value ?: return
        // Cleared before the network call so the popup disappears whatever the receipt's outcome.
        _popup.value = null
        record(Receipt.READ, notification.notificationId)
    }

    /** A version announcement's dismissal is remembered with this user's popups, by its version code. */
    fun isAnnouncementDismissed(versionCode: Int) = isSuppressed(session.getUserId(), "version:$versionCode")

    /**
     * Shares the suppressed set with notification ids, kept apart by the "version:" prefix; a
     * blank user id yields the key ".suppressed".
     */
    fun dismissAnnouncement(versionCode: Int) = suppress(session.getUserId(), "version:$versionCode")

    fun onAccountChanged(userId: String) {
        // A different user drops the current popup, and a blank id is stored as null.
        if (activeUserId != userId) _popup.value = null
        activeUserId = userId.ifBlank { null }
    }

    private suspend fun record(receipt: Receipt, notificationId: String) {
        val userId = session.getUserId()
        if (userId.isBlank()) return
        // Suppressing first means the popup won't reappear even when the receipt fails.
        suppress(userId, notificationId)
        val committed = runCatching {
            when (receipt) {
                Receipt.SHOWN -> api.markShown(notificationId).isSuccessful
                Receipt.READ -> api.markRead(notificationId).isSuccessful
            }
        }.getOrDefault(false)
        // The queue is a set, so repeated failures of the same receipt leave only one entry.
        if (committed) removeQueued(userId, receipt, notificationId) else enqueue(userId, receipt, notificationId)
    }

    // Queued entries are stored as "<RECEIPT>:<notificationId>".
    private suspend fun retryQueued(userId: String) {
        for (value in queued(userId)) {
            // limit = 2 keeps any colons inside the id; an entry with no colon splits into one
            // part and is skipped.
            val parts = value.split(':', limit = 2)
            val receipt = runCatching { Receipt.valueOf(parts[0]) }.getOrNull() ?: continue
            if (parts.size == 2) record(receipt, parts[1])
        }
    }

    private fun enqueue(userId: String, receipt: Receipt, notificationId: String) {
        val set = queued(userId).toMutableSet().also { it.add("${receipt.name}:$notificationId") }
        preferences.edit { putStringSet(key(userId, "receipts"), set) }
    }

    private fun removeQueued(userId: String, receipt: Receipt, notificationId: String) {
        val set = queued(userId).toMutableSet().also { it.remove("${receipt.name}:$notificationId") }
        preferences.edit { putStringSet(key(userId, "receipts"), set) }
    }

    private fun suppress(userId: String, notificationId: String) {
        val set = (preferences.getStringSet(key(userId, "suppressed"), emptySet()) ?: emptySet()).toMutableSet()
        set.add(notificationId)
        preferences.edit { putStringSet(key(userId, "suppressed"), set) }
    }

    private fun isSuppressed(userId: String, notificationId: String): Boolean =
        preferences.getStringSet(key(userId, "suppressed"), emptySet())?.contains(notificationId) == true

    /**
     * A copy, so the retry loop iterates a fixed snapshot while record rewrites the stored set.
     */
    private fun queued(userId: String): Set<String> =
        preferences.getStringSet(key(userId, "receipts"), emptySet())?.toSet().orEmpty()

    private fun key(userId: String, name: String) = "$userId.$name"

    private companion object {
        /**
         * 900,000 milliseconds.
         */
        const val FIFTEEN_MINUTES = 15 * 60 * 1000L
    }
}
