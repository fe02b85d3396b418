/*
 * Keeps per-user check-in delivery state as Gson JSON in SharedPreferences and sends the pending
 * command queue to the server one command at a time. syncPending holds the transport mutex and
 * loops: nextUpload picks a command, the transport sends it, a 409 response may trigger
 * recoverConflict, and applyResult records the outcome. Reads and read-modify-writes of stored
 * state run inside access.withAccess blocks. Each upload carries the token, session id and epoch
 * it was picked under, and an outcome is discarded, ending the loop, once any of these has
 * changed.
 */
package com.tortelix.bridavik.repository.dopamine

import android.content.SharedPreferences
import com.tortelix.bridavik.utils.perf.CheckinPerf
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Owns the durable user-scoped delivery state: pending command persistence,
 * server base replacement, rebase, attention, quarantine, and sequential upload.
 */
class CustomCheckinDelivery(private val transport: CustomCheckinTransport,
                            private val userPreferences: EncryptedUserPreferences,
                            private val storage: () -> SharedPreferences,
                            private val transportMutex: Mutex,
                            private val access: Access,
                            private val epoch: (String) -> Long,
                            private val publish: (String) -> Unit,
                            private val schedule: (String) -> Unit) {
    /**
     * A getter rather than a stored value, so storage() is called again on every access.
     */
    private val prefs get() = storage()
    private val gson = Gson()

    /**
     * The reified TypeToken keeps the full generic type, such as List<CountDayPayload>, for Gson.
     * A missing key yields null, which callers replace with an empty default.
     */
    private inline fun <reified T> stored(key: String): T? =
        prefs.getString(key, null)?.let { gson.fromJson(it, object : TypeToken<T>() {}.type) }

    private fun dayKey(userId: String, date: LocalDate): String = "day.$userId.$date"
    private fun pendingKey(userId: String): String = "pending.$userId"
    private fun serverDaysKey(userId: String): String = "server_days.$userId"
    private fun attentionKey(userId: String): String = "attention.$userId"
    private fun attentionDateKey(userId: String): String = "attention_date.$userId"
    private fun projectionKey(userId: String): String = "projections.$userId"
    /**
     * The key embeds the current epoch, so request ids quarantined under an earlier epoch are no
     * longer read once epoch(userId) changes.
     */
    private fun quarantineKey(userId: String): String = "delivery_rejected.$userId.${epoch(userId)}.174"

    /**
     * Returns a date only while an attention flag is stored and that date still has a pending
     * command. With no stored date it falls back to the first pending command's date. For example,
     * pending dates [A, B] give A, and a stored date C with no pending command gives null.
     */
    private fun attentionDate(userId: String): String? {
        if (prefs.getString(attentionKey(userId), null) == null) return null
        val pending = pending(userId).map { it.localDate }
        val commandDate = prefs.getString(attentionDateKey(userId), null) ?: pending.firstOrNull() ?: return null
        return commandDate.takeIf { pending.contains(it) }
    }

    private fun clearAttentionForDate(editor: SharedPreferences.Editor, userId: String,
                                      localDate: String): SharedPreferences.Editor {
        // Removes attention only when it points at the date just settled, so attention for another
        // date survives.
        if (attentionDate(userId) == localDate) {
            editor.remove(attentionKey(userId)).remove(attentionDateKey(userId))
        }
        return editor
    }

    private fun day(userId: String, date: LocalDate): CustomCheckinDay =
        stored(dayKey(userId, date)) ?: CustomCheckinDay()

    /**
     * List order is upload order, because nextUpload takes the first eligible entry.
     */
    fun pending(userId: String): List<CountDayPayload> =
        stored(pendingKey(userId)) ?: emptyList()

    data class PendingUpload(val payload: CountDayPayload, val token: String,
                             val sessionId: String, val epoch: Long)

    /**
     * An upload stays current only while the session still maps to the same token and the epoch is
     * unchanged. A rotated token or a bumped epoch invalidates its result.
     */
    private fun isCurrentUpload(userId: String, upload: PendingUpload): Boolean =
        userPreferences.getAuthTokenForSession(userId, upload.sessionId) == upload.token &&
            epoch(userId) == upload.epoch

    /**
     * Skips dates deferred earlier in this sync and quarantined request ids. Returns null when
     * nothing is eligible, when there is no authenticated session or it belongs to another user,
     * or when the session has no token.
     */
    private suspend fun nextUpload(userId: String, deferredDates: Set<String>): PendingUpload? =
        access.withAccess(userId) {
            val quarantined = quarantinedRequests(userId)
            val payload = pending(userId).firstOrNull {
                it.localDate !in deferredDates && it.requestId !in quarantined
            } ?: return@withAccess null
            val session = userPreferences.authenticatedSession() ?: return@withAccess null
            if (session.first != userId) return@withAccess null
            PendingUpload(payload, userPreferences.getAuthTokenForSession(
                userId, session.second) ?: return@withAccess null,
                session.second, epoch(userId))
        }

    private suspend fun applyResult(userId: String, upload: PendingUpload, result: String,
                            recovered: Boolean, deferredDates: MutableSet<String>): Boolean =
        access.withAccess(userId) {
            if (!isCurrentUpload(userId, upload)) return@withAccess false
            // The command may already be gone, for example after recovery replaced that date's
            // commands. In that case nothing is applied, but true still lets the loop continue.
            val acknowledged = pending(userId).any { it.requestId == upload.payload.requestId }
            if (acknowledged && result == "success") acknowledgeUpload(userId, upload.payload)
            // An unrecovered failure defers its date for the rest of this sync, so later commands
            // for the same date are not sent ahead of it. A 400 also quarantines the request id so
            // it is never picked again.
            if (acknowledged && !recovered && result != "success") {
                deferredDates += upload.payload.localDate
                if (result == "attention:400") quarantineUpload(userId, upload.payload)
            }
            true
        }

    /**
     * Removes the sent command and records it as the server's copy of that day. state defaults to
     * "active". dailyState is dropped for "deleted" and otherwise falls back to the previously
     * stored server value. CancellationException is rethrown so coroutine cancellation is not
     * turned into a persistence error.
     */
    private fun acknowledgeUpload(userId: String, uploaded: CountDayPayload) = try {
        val updatedPending = pending(userId).filterNot { it.requestId == uploaded.requestId }
        val updatedDays = serverDays(userId).toMutableMap().apply {
            val server = get(uploaded.localDate)
            put(uploaded.localDate, CustomCheckinServerDay(uploaded.localDate,
                uploaded.timezone, uploaded.naturalCount, uploaded.artificialCount,
                uploaded.revision, uploaded.state ?: "active", uploaded.requestId,
                uploaded.checkinCompletedAt,
                dailyState = when {
                    uploaded.state == "deleted" -> null
                    else -> uploaded.dailyState ?: server?.dailyState
                }))
        }
        // A single editor and a synchronous commit keep the pending queue and the server days in
        // step. A false commit makes check throw, and that error is wrapped below.
        val persisted = prefs.edit()
            .putString(pendingKey(userId), gson.toJson(updatedPending))
            .putString(serverDaysKey(userId), gson.toJson(updatedDays))
            .let { clearAttentionForDate(it, userId, uploaded.localDate) }
            .commit()
        check(persisted)
        // Timing and the publish happen only after the commit succeeded.
        CheckinPerf.confirmed(uploaded.requestId)
        publish(userId)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        throw CustomCheckinPersistenceException(exception)
    }

    private fun serverDays(userId: String): Map<String, CustomCheckinServerDay> =
        stored(serverDaysKey(userId)) ?: emptyMap()

    private fun projectionIntents(userId: String): List<CustomCheckinProjectionIntent> =
        stored(projectionKey(userId)) ?: emptyList()

    /**
     * Each intent gets a fresh random id and captures the artificial count before and after the
     * change.
     */
    private fun projectionIntent(date: LocalDate, before: CustomCheckinDay,
                                 after: CustomCheckinDay): CustomCheckinProjectionIntent =
        CustomCheckinProjectionIntent(UUID.randomUUID().toString(), date.toString(),
            before.artificialCount, after.artificialCount, after.lastArtificialSaveAt)

    private fun quarantinedRequests(userId: String): Set<String> =
        stored(quarantineKey(userId)) ?: emptySet()

    private fun quarantineUpload(userId: String, payload: CountDayPayload) = try {
        // Set addition makes re-quarantining the same request id a no-op.
        val requests = quarantinedRequests(userId) + payload.requestId
        check(prefs.edit().putString(quarantineKey(userId), gson.toJson(requests)).commit())
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        throw CustomCheckinPersistenceException(exception)
    }

    private fun recordRecoveredTiming(commands: List<CountDayPayload>,
                                      recovered: List<CountDayPayload>,
                                      server: CustomCheckinServerDay?) {
        commands.forEach { sent ->
            if (server?.requestId == sent.requestId) CheckinPerf.confirmed(sent.requestId)
            recovered.singleOrNull {
                it.copy(requestId = sent.requestId, revision = sent.revision) == sent
            }?.let { CheckinPerf.rebase(sent.requestId, it.requestId) }
        }
    }

    /**
     * The server day is read outside access, and any transport failure returns false, so the 409
     * is handled like an ordinary failure and its date is deferred.
     */
    private suspend fun recoverConflict(userId: String, upload: PendingUpload): Boolean {
        val date = LocalDate.parse(upload.payload.localDate)
        val server = try {
            transport.readDay(userId, upload.token, date, upload.sessionId)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            return false
        }
        return access.withAccess(userId) {
            if (!isCurrentUpload(userId, upload)) return@withAccess false
            val commands = pending(userId)
            // Returning true here lets applyResult find the command gone and leave the state
            // untouched.
            if (!commands.any { it.requestId == upload.payload.requestId }) return@withAccess true
            val quarantined = quarantinedRequests(userId)
            // Quarantined commands for the date are left out of reconciliation and are dropped
            // from the queue, since the date's commands are replaced by recovery.commands.
            val recoveredCommands = commands.filter {
                it.localDate == date.toString() && it.requestId !in quarantined
            }
            val before = day(userId, date)
            // A null reconciliation counts as an unrecovered conflict.
            val recovery = CustomCheckinConflictRecovery.reconcile(
                before, recoveredCommands, server.countDay) ?: return@withAccess false
            // The rebuilt commands for the date come first, so nextUpload picks them up next in
            // this same sync.
            val allPending = recovery.commands +
                commands.filterNot { it.localDate == date.toString() }
            val allServerDays = serverDays(userId).toMutableMap().apply {
                // The server day is stored only when the server returned one; otherwise the
                // earlier entry stays.
                server.countDay?.let { put(date.toString(), it) }
            }
            try {
                val projection = projectionIntents(userId) +
                    projectionIntent(date, before, recovery.day)
                // The day, the queue, the server days and a new projection intent are committed
                // together, so a failed commit leaves all four unchanged.
                val written = prefs.edit()
                    .putString(dayKey(userId, date), gson.toJson(recovery.day))
                    .putString(pendingKey(userId), gson.toJson(allPending))
                    .putString(serverDaysKey(userId), gson.toJson(allServerDays))
                    .putString(projectionKey(userId), gson.toJson(projection))
                    .let { clearAttentionForDate(it, userId, date.toString()) }
                    .commit()
                check(written)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                throw CustomCheckinPersistenceException(exception)
            }
            publish(userId)
            // A scheduling failure is swallowed so it cannot undo a recovery that is already
            // committed.
            runCatching { schedule(userId) }
            true
        }
    }

    /** Uploads pending commands one at a time and returns how many remain pending. */
    suspend fun syncPending(userId: String): Int {
        // The mutex lets only one sync run at a time, and Dispatchers.IO carries the blocking
        // commits and transport calls.
        transportMutex.withLock {
            return withContext(Dispatchers.IO) {
                if (userId.isBlank()) return@withContext 0
                val staleDates = mutableSetOf<String>()
                // Recovery is attempted at most once per date per sync. If a rebased command for
                // date D gets another 409, add returns false, recovered is false, and D is
                // deferred.
                val recoveredDates = mutableSetOf<String>()
                var upload = nextUpload(userId, staleDates)
                // The token is rechecked before each send, so a sign-out or token change stops the
                // loop without uploading.
                while (upload != null &&
                    userPreferences.getAuthTokenForSession(userId, upload.sessionId) == upload.token) {
                    val response = transport.upload(upload.payload, userId, upload.token, upload.sessionId)
                    val recovered = response == "attention:409" &&
                        recoveredDates.add(upload.payload.localDate) && recoverConflict(userId, upload)
                    if (!applyResult(userId, upload, response, recovered, staleDates)) break
                    upload = nextUpload(userId, staleDates)
                }
                // The count includes quarantined commands, unlike hasRetryablePending, which
                // ignores them.
                access.withAccess(userId) { pending(userId).size }
            }
        }
    }

    suspend fun hasRetryablePending(userId: String): Boolean = access.withAccess(userId) {
        val quarantined = quarantinedRequests(userId)
        pending(userId).any { it.requestId !in quarantined }
    }

    /**
     * The block passed for a user wraps each read or read-modify-write of that user's stored state
     * in this class.
     */
    interface Access { suspend fun <T> withAccess(userId: String, block: suspend () -> T): T }
}
