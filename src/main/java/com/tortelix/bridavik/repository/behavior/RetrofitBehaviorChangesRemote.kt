/*
 * Pages through the server's behavior-fact change feed for restore, binding each request to a
 * captured account session and turning outcomes into a BehaviorChangesFetchResult. fetch captures
 * a session and delegates to fetchForRestore, which checks the session, calls fetchBound, and maps
 * IOException to retryable and IllegalStateException to terminal failures. fetchBound sends the
 * request, rechecks the session and classifies the HTTP response: success becomes a Page, an
 * invalid-cursor 400 asks for a reset, 5xx and 429 are retryable and the rest are terminal. Wire
 * change records are converted to domain changes, filling in a missing relapse occurrence time.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.streak.OccurrencePrecision
import com.tortelix.bridavik.domain.streak.OccurrenceTimeResolver
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.BehaviorFactChangeData
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class RetrofitBehaviorChangesRemote @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences
) : BehaviorChangesRemote {
    /**
     * Returns a terminal failure without any request when no session can be captured; otherwise
     * one session is used for the whole fetch.
     */
    override suspend fun fetch(
        authorization: String,
        cursor: String?,
        limit: Int
    ): BehaviorChangesFetchResult {
        val session = BehaviorRestoreSession.capture(
            authorization,
            userPreferences
        ) ?: return BehaviorChangesFetchResult.TerminalFailure(
            IllegalStateException("账号会话不可用")
        )
        return fetchForRestore(session, cursor, limit)
    }

    override suspend fun fetchForRestore(
        session: BehaviorRestoreSession,
        cursor: String?,
        limit: Int
    ): BehaviorChangesFetchResult {
        return try {
            // Rejects a session that is no longer current before spending a network call.
            if (!session.isCurrent(userPreferences)) {
                return BehaviorChangesFetchResult.TerminalFailure(
                    IllegalStateException("账号会话已变化")
                )
            }
            fetchBound(session, cursor, limit)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: IOException) {
            BehaviorChangesFetchResult.RetryableFailure(throwable)
        } catch (throwable: IllegalStateException) {
            BehaviorChangesFetchResult.TerminalFailure(throwable)
        }
    }

    private suspend fun fetchBound(
        session: BehaviorRestoreSession,
        cursor: String?,
        limit: Int
    ): BehaviorChangesFetchResult {
        val response = api.getBehaviorFactChanges(
            session.authorization,
            session.userId,
            cursor,
            limit,
            session.sessionId
        )
        // Rechecked after the response because the account may change while the request is in
        // flight; a page fetched for a stale session is discarded as terminal, even a successful
        // one.
        if (!session.isCurrent(userPreferences)) {
            return BehaviorChangesFetchResult.TerminalFailure(
                IllegalStateException("账号会话已变化")
            )
        }
        if (response.isSuccessful) {
            // A 2xx response without body or data throws IllegalStateException, which
            // fetchForRestore turns into TerminalFailure.
            val data = response.body()?.data ?: error("服务器行为变化响应为空")
            return BehaviorChangesFetchResult.Page(
                BehaviorChangesPage(
                    changes = data.changes.map { it.toDomain() },
                    nextCursor = data.nextCursor,
                    hasMore = data.hasMore
                )
            )
        }
        val errorText = response.errorBody()?.string().orEmpty()
        // Only a 400 whose body contains the cursor-invalid code asks for a reset; a 400 without
        // it falls through to TerminalFailure, and a 500 is retryable even if its text matches.
        if (response.code() == 400 && errorText.contains(CURSOR_INVALID_CODE)) {
            return BehaviorChangesFetchResult.ResetRequired
        }
        // Example: 503 and 429 give RetryableFailure; 401, 404 or a plain 400 give
        // TerminalFailure.
        return if (response.code() >= 500 || response.code() == 429) {
            BehaviorChangesFetchResult.RetryableFailure(HttpException(response))
        } else {
            BehaviorChangesFetchResult.TerminalFailure(HttpException(response))
        }
    }

    /**
     * Copies wire fields one to one into domain types; each of the three nested parts stays null
     * when absent on the wire.
     */
    private fun BehaviorFactChangeData
        .toDomain(): BehaviorFactChange =
        BehaviorFactChange(
            factType = factType,
            changeType = changeType,
            changedAt = changedAt,
            dailyCheckin = dailyCheckin?.let { data ->
                BehaviorDailyCheckinChange(
                    localDate = data.localDate,
                    timezone = data.timezone,
                    activityCatalogVersion = data.activityCatalogVersion,
                    activityMode = data.activityMode,
                    selectedActivityIds = data.selectedActivityIds,
                    firstCompletedAt = data.firstCompletedAt,
                    lastSubmittedAt = data.lastSubmittedAt,
                    lastServerReceivedAt = data.lastServerReceivedAt
                )
            },
            relapseSubmission = relapseSubmission?.let { data ->
                val occurredAt = data.occurredAt
                val occurredAtPrecision = data.occurredAtPrecision
                // 缺少发生时间时按本地日期解析为仅日期精度
                val resolvedOccurredAt = if (occurredAt != null && occurredAtPrecision != null) {
                    occurredAt to occurredAtPrecision
                } else {
                    // Passes a null time with DATE_ONLY precision, so the time is derived from
                    // localDate and timezone; precision is taken as its wireValue so both branches
                    // yield the same pair type.
                    OccurrenceTimeResolver.resolve(
                        data.localDate,
                        data.timezone,
                        null,
                        OccurrencePrecision.DATE_ONLY
                    ).let { it.occurredAtMs to it.precision.wireValue }
                }
                BehaviorRelapseSubmissionChange(
                    submissionId = data.submissionId,
                    submissionKind = data.submissionKind,
                    localDate = data.localDate,
                    timezone = data.timezone,
                    activityCatalogVersion = data.activityCatalogVersion,
                    activityMode = data.activityMode,
                    selectedActivityIds = data.selectedActivityIds,
                    status = data.status,
                    supersedesSubmissionId = data.supersedesSubmissionId,
                    supersededBySubmissionId = data.supersededBySubmissionId,
                    clientCompletedAt = data.clientCompletedAt,
                    serverReceivedAt = data.serverReceivedAt,
                    occurredAt = resolvedOccurredAt.first,
                    occurredAtPrecision = resolvedOccurredAt.second
                )
            },
            completion = completion?.let { data ->
                BehaviorCompletionChange(
                    factId = data.factId,
                    completionType = data.completionType,
                    sourceId = data.sourceId,
                    localDate = data.localDate,
                    timezone = data.timezone,
                    completedAt = data.completedAt,
                    revision = data.revision,
                    deletedAt = data.deletedAt,
                    serverReceivedAt = data.serverReceivedAt
                )
            }
        )

    private companion object {
        // Matched as a substring of the raw error body, not parsed as structured data.
        const val CURSOR_INVALID_CODE = "behavior_fact_changes_cursor_invalid"
    }
}
