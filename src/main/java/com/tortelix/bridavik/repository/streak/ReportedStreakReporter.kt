/*
 * Turns the local streak clock into a whole-day count and reports it to the leaderboard backend,
 * keeping at most one request pending per user in a store. Each refresh runs under a mutex. It
 * reads the session and clock, loads or resets the stored state, and then resends the stored
 * pending request, reports up to date, or fetches the server's accepted version to build and save
 * a new request before sending it. The session is rechecked around every network call. A receipt
 * is applied only if it matches the request and the stored pending request is still the same one.
 */
package com.tortelix.bridavik.repository.streak

import java.util.UUID
import android.content.Context
import com.tortelix.bridavik.network.api.LeaderboardApiService
import com.tortelix.bridavik.network.api.ReportedStreakRequest
import com.tortelix.bridavik.network.api.ReportedStreakResponse
import com.tortelix.bridavik.network.api.ReportedStreakState
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.JsonParser
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Response

/**
 * Whole days from the clock start to capture, floored. For example, a start 3.5 days (302,400,000
 * ms) before capture gives 3. An unreadable clock, a missing start or a non-positive start gives
 * null, and a start after capture gives 0 rather than a negative count.
 */
internal fun ReportedStreakLocalReading.reportedDays(): Int? {
    val startedAtMs = reading.startedAtMs?.takeIf { reading.isReadable && it > 0L } ?: return null
    // Counts above 1,000,000 days become null, matching the day range that validate accepts.
    return ((capturedAtMs - startedAtMs).coerceAtLeast(0L) / 86_400_000L)
        .takeIf { it in 0L..1_000_000L }
        ?.toInt()
}

/**
 * Throws if stored state is malformed: ids must parse as UUIDs, counters must be non-negative, and
 * days must lie in 0..1,000,000. A pending request must also carry this state's sender, dataset
 * and current revision, since freeze writes both revisions together. The exception reaches
 * refreshCurrentReading, which turns it into Pending.
 */
fun ReportedStreakLocalState.validate() {
    UUID.fromString(senderId)
    UUID.fromString(datasetId)
    check(datasetEpoch >= 0 && revision >= 0)
    acceptedDays?.let { check(it in 0..1_000_000) }
    pending?.let {
        UUID.fromString(it.reportId)
        check(it.senderId == senderId && it.datasetId == datasetId && it.revision.toLong() == revision)
        check(it.baseVersion.toLong() >= 0 && it.days in 0..1_000_000)
    }
}

/**
 * Reports the locally computed streak days to the leaderboard backend. The outgoing request is
 * stored as pending in [store] before it is sent and is only cleared once the server's receipt
 * matches it, or once the server rejects it with a known 409 conflict.
 */
@Singleton
class ReportedStreakReporter internal constructor(
    private val api: LeaderboardApiService,
    private val readLocal: suspend () -> ReportedStreakLocalReading?,
    private val isCurrent: suspend (ReportedStreakLocalReading) -> Boolean,
    private val authorization: (ReportedStreakLocalReading) -> String?,
    private val store: ReportedStreakPendingStore
) {
    /**
     * Serializes refreshes so two callers cannot both build and save a new pending request from
     * the same stored revision.
     */
    private val mutex = Mutex()

    /**
     * Wires the real sources: the authenticated session pair supplies the user and session ids,
     * the dataset epoch comes from the custom check-in repository, and state is kept under the
     * app's no-backup files directory.
     */
    @Inject
    constructor(
        api: LeaderboardApiService,
        clock: StreakClockRepository,
        preferences: EncryptedUserPreferences,
        customCheckins: CustomCheckinRepository,
        @ApplicationContext context: Context
    ) : this(
        api,
        readLocal@{
            val session = preferences.authenticatedSession() ?: return@readLocal null
            val epoch = customCheckins.datasetEpoch(session.first)
            ReportedStreakLocalReading(
                session.first,
                session.second,
                epoch,
                clock.getReadingOnce(session.first),
                System.currentTimeMillis()
            )
        },
        { local ->
            val c = preferences.authenticatedSession()
            // A reading stays current only while the same user and session are signed in and the
            // dataset epoch has not moved.
            c == Pair(local.userId, local.sessionId) &&
                customCheckins.datasetEpoch(local.userId) == local.datasetEpoch
        },
        { local -> buildBearerHeader(preferences, local) },
        AtomicReportedStreakPendingStore(context.noBackupFilesDir)
    )

    /** Sends the current reading one at a time; unexpected failures are reported as pending. */
    suspend fun refreshCurrentReading(): ReportedStreakSendStatus = mutex.withLock {
        // Cancellation is rethrown so it still propagates. Any other exception, including failed
        // validation, JSON parsing or network errors, becomes Pending.
        try {
            refresh()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (_: Exception) {
            ReportedStreakSendStatus.Pending.INSTANCE
        }
    }

    private suspend fun refresh(): ReportedStreakSendStatus {
        val local = readLocal() ?: return ReportedStreakSendStatus.NoReading.INSTANCE
        val days = local.reportedDays() ?: return ReportedStreakSendStatus.NoReading.INSTANCE
        // Checked before any store or network work, so a reading taken under an old session does
        // not touch the new user's state.
        if (!isCurrent(local)) return ReportedStreakSendStatus.SessionChanged.INSTANCE
        val prepared = when (val value = prepare(local, days)) {
            is Preparation.Stopped -> return value.status
            is Preparation.Ready -> value.state
        }
        return deliver(local, prepared)
    }

    private suspend fun deliver(
        local: ReportedStreakLocalReading,
        state: ReportedStreakLocalState
    ): ReportedStreakSendStatus {
        val bearer = authorization(local)
        // A missing or blank token counts as a session change, as does a session switch since the
        // request was prepared.
        if (!isCurrent(local) || bearer == null) return ReportedStreakSendStatus.SessionChanged.INSTANCE
        val response = api.submitReportedStreak(
            checkNotNull(state.pending),
            bearer,
            local.userId,
            local.sessionId
        )
        // Rechecked because the session may change while the request is in flight. The stored
        // pending request is then left for a later retry.
        if (!isCurrent(local)) return ReportedStreakSendStatus.SessionChanged.INSTANCE
        if (!response.isSuccessful) return reject(local, state, response)
        // A 2xx body without the success flag or without data is passed on as null and ends as
        // Pending.
        return acknowledge(local, state, response.body()?.takeIf { it.success }?.data)
    }

    /**
     * Starts a new report: it reads the server's accepted version as the base, bumps the revision
     * and issues a fresh report id. For example, stored revision 2 and remote accepted version 4
     * give a request with revision "3" and base "4".
     */
    private suspend fun freeze(
        local: ReportedStreakLocalReading,
        state: ReportedStreakLocalState,
        days: Int
    ): Preparation {
        val bearer = authorization(local)
            ?: return Preparation.Stopped(ReportedStreakSendStatus.SessionChanged.INSTANCE)
        val response = api.getReportedStreakState(bearer, local.userId, local.sessionId)
        // A failed fetch or an unsuccessful body stops with Pending and leaves the stored state
        // untouched.
        val remote = response.body()?.takeIf { response.isSuccessful && it.success }?.data
            ?: return Preparation.Stopped(ReportedStreakSendStatus.Pending.INSTANCE)
        if (!isCurrent(local)) return Preparation.Stopped(ReportedStreakSendStatus.SessionChanged.INSTANCE)
        val base = checkRemoteState(local.userId, remote)
        check(state.revision < Long.MAX_VALUE)
        val next = state.copy(
            revision = state.revision + 1,
            pending = ReportedStreakRequest(
                UUID.randomUUID().toString(),
                state.senderId,
                state.datasetId,
                (state.revision + 1).toString(),
                base.toString(),
                days
            )
        )
        // Saved before sending, so a crash or a lost response still leaves this exact request,
        // with its report id, to resend next time.
        store.save(local.userId, next)
        return Preparation.Ready(next)
    }

    private suspend fun prepare(
        local: ReportedStreakLocalReading,
        days: Int
    ): Preparation {
        val stored = store.read(local.userId)?.also { it.validate() }
        // A changed dataset epoch discards stored progress. The sender id is kept, but the dataset
        // id is new, and revision, accepted days and pending restart from their defaults.
        var state = if (stored != null && stored.datasetEpoch == local.datasetEpoch) stored else
            ReportedStreakLocalState(
                stored?.senderId ?: UUID.randomUUID().toString(),
                UUID.randomUUID().toString(),
                local.datasetEpoch
            )
        // When the days match the pending request, it is resent unchanged, so the server sees the
        // same report id and base again.
        if (state.pending?.days == days) return Preparation.Ready(state)
        // A match with accepted days counts as up to date only when nothing is pending. A pending
        // request for other days is replaced through freeze.
        if (state.pending == null && state.acceptedDays == days) {
            return Preparation.Stopped(ReportedStreakSendStatus.UpToDate.INSTANCE)
        }
        return freeze(local, state, days)
    }

    private suspend fun acknowledge(
        local: ReportedStreakLocalReading,
        localPending: ReportedStreakLocalState,
        remotePending: ReportedStreakState?
    ): ReportedStreakSendStatus {
        // Without receipt data, the request stays pending in the store and is resent by a later
        // refresh that computes the same days.
        if (remotePending == null) return ReportedStreakSendStatus.Pending.INSTANCE
        val pending = checkNotNull(localPending.pending)
        // Throws on any mismatch, which refreshCurrentReading turns into Pending.
        checkReceipt(local.userId, pending, remotePending)
        val stored = store.read(local.userId)
        // The store is re-read so the receipt is applied only if the saved pending request is
        // still this exact report.
        if (stored?.pending?.reportId != pending.reportId) {
            return ReportedStreakSendStatus.SessionChanged.INSTANCE
        }
        if (!isCurrent(local)) return ReportedStreakSendStatus.SessionChanged.INSTANCE
        store.save(
            local.userId,
            localPending.copy(acceptedDays = pending.days, pending = null)
        )
        return ReportedStreakSendStatus.Accepted.INSTANCE
    }

    private suspend fun reject(
        local: ReportedStreakLocalReading,
        localPending: ReportedStreakLocalState,
        response: Response<ReportedStreakResponse>
    ): ReportedStreakSendStatus {
        // An error body that is not a JSON object throws here and ends as Pending through the
        // outer catch.
        val code = response.errorBody()?.string()
            ?.let { JsonParser.parseString(it).asJsonObject.get("error_code")?.asString }
        // Only these 409 conflicts drop the pending request and the accepted days.
        if (response.code() == 409 && code in setOf(
                "report_version_conflict",
                "report_superseded",
                "report_identity_conflict"
            )
        ) {
            // Clearing the accepted days too means the next refresh cannot report up to date and
            // must fetch a fresh base through freeze. Any other error keeps the pending request
            // for resending.
            store.save(
                local.userId,
                localPending.copy(acceptedDays = null, pending = null)
            )
        }
        return ReportedStreakSendStatus.Pending.INSTANCE
    }

    /**
     * Accepts only a snapshot for this user whose accepted version is a non-negative number. The
     * score must be absent exactly at version 0 and, otherwise, stamped with the same version.
     * Returns that version as the base.
     */
    private fun checkRemoteState(
        userId: String,
        state: ReportedStreakState
    ): Long {
        check(state.userId == userId)
        val accepted = state.acceptedVersion.toLongOrNull()?.takeIf { it >= 0L }
            ?: error("Required value was null.")
        check(state.score != null || accepted == 0L)
        check(state.score == null || (
            accepted > 0L &&
            state.score.acceptedVersion == state.acceptedVersion
        ))
        return accepted
    }

    /**
     * The receipt must advance the version by exactly one over the request's base (base 4 needs
     * accepted 5). It must also carry a client_reported score with the request's days and report
     * id, plus an accepted timestamp that Instant.parse can read.
     */
    private fun checkReceipt(
        userId: String,
        request: ReportedStreakRequest,
        state: ReportedStreakState
    ) {
        check(state.userId == userId)
        val accepted = state.acceptedVersion.toLongOrNull()
            ?: error("Required value was null.")
        val base = request.baseVersion.toLong()
        check(base < Long.MAX_VALUE && accepted == base + 1)
        val score = checkNotNull(state.score)
        check(
            score.days == request.days &&
                score.source == "client_reported" &&
                score.reportId == request.reportId
        )
        check(score.acceptedVersion == state.acceptedVersion)
        Instant.parse(score.acceptedAt)
    }

    /**
     * Result of prepare: either a state whose pending request should be sent, or a final status to
     * return without sending.
     */
    internal sealed interface Preparation {
        data class Ready(val state: ReportedStreakLocalState) : Preparation
        data class Stopped(val status: ReportedStreakSendStatus) : Preparation
    }

    private companion object {
        /**
         * A null or blank session token gives null, which callers treat as a session change.
         */
        fun buildBearerHeader(
            preferences: EncryptedUserPreferences,
            local: ReportedStreakLocalReading
        ): String? = preferences.getAuthTokenForSession(local.userId, local.sessionId)
            ?.takeIf(String::isNotBlank)
            ?.let { "Bearer $it" }
    }
}
