/*
 * Fetches one page of behavior episode-action changes after an optional cursor and classifies the
 * outcome as Page, ResetRequired, RetryableFailure, TerminalFailure or AccountInactive. The steps
 * run in order: authorization, the request, classification of the HTTP error, validation of the
 * envelope and cursor, then decoding of each change with consistency checks. Every check inside
 * the try throws on failure. A single bad change therefore turns the whole page into
 * TerminalFailure, while an IOException becomes RetryableFailure.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitBehaviorEpisodeActionChangesRemote @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences,
) : BehaviorEpisodeActionChangesRemote {
    override suspend fun fetch(
        userId: String,
        afterVersion: String?,
        limit: Int,
    ): BehaviorEpisodeActionChangesResult {
        return try {
            // A missing token returns AccountInactive before any network call is made.
            val authorization = authorizationFor(userId) ?: return BehaviorEpisodeActionChangesResult.AccountInactive
            val response = api.getBehaviorEpisodeActionChanges(authorization, userId, afterVersion, limit)
            if (!response.isSuccessful) {
                val code = parseActionErrorCode(response.errorBody()?.string())
                // Only a 400 with this exact error code asks the caller to reset. A 400 with any
                // other code falls through to TerminalFailure.
                return if (response.code() == 400 && code == "behavior_episode_action_cursor_invalid") {
                    BehaviorEpisodeActionChangesResult.ResetRequired
                } else if (response.code() == 429 || response.code() >= 500) {
                    BehaviorEpisodeActionChangesResult.RetryableFailure
                } else {
                    BehaviorEpisodeActionChangesResult.TerminalFailure
                }
            }
            val body = response.body() ?: return BehaviorEpisodeActionChangesResult.TerminalFailure
            val data = body.data ?: return BehaviorEpisodeActionChangesResult.TerminalFailure
            // The envelope code must be 200. When more pages remain, the cursor must be non-blank
            // and differ from the one requested; for example, afterVersion "v5" with nextCursor
            // "v5" would refetch the same page forever.
            if (invalidChangesPage(body.code, data.hasMore, data.nextCursor, afterVersion)) {
                return BehaviorEpisodeActionChangesResult.TerminalFailure
            }
            BehaviorEpisodeActionChangesResult.Page(
                changes = data.changes.map { change ->
                    val fact = BehaviorEpisodeActionWireCodec.decode(change.fact.toString())
                    val correction = change.outcomeCorrection?.let { decodeRemoteOutcomeCorrection(it, fact) }
                    val resolution = change.decisionResolution?.let {
                        // The resolution is decoded for this user and must agree with the decoded
                        // fact, otherwise it throws.
                        NextDecisionWireCodec.decode(it.toString(), userId).also { value ->
                            requireRemoteDecisionMatchesFact(value, fact, userId)
                        }
                    }
                    // A correction may arrive without a decision resolution only when the fact's
                    // recommendation model version is the fixed local one.
                    require(correction == null || resolution != null ||
                        fact.decision.recommendationModelVersion == "local_episode_action_fixed_v1")
                    BehaviorEpisodeActionRemoteChange(
                        fact = fact,
                        changedAt = change.changedAt,
                        serverReceivedAt = change.serverReceivedAt?.also { require(it > 0) },
                        outcomeCorrection = correction,
                        decisionResolution = resolution,
                    )
                },
                nextCursor = data.nextCursor,
                hasMore = data.hasMore,
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: IOException) {
            BehaviorEpisodeActionChangesResult.RetryableFailure
        } catch (error: Exception) {
            BehaviorEpisodeActionChangesResult.TerminalFailure
        }
    }
    /**
     * Returns null when no token is stored for the user, otherwise the token with a Bearer prefix.
     */
    private fun authorizationFor(userId: String) = userPreferences.getAuthTokenForUser(userId)?.let { "Bearer $it" }

    /**
     * When hasMore is false, the cursor is not checked at all, so a final page may repeat or blank
     * the cursor.
     */
    private fun invalidChangesPage(
        responseCode: Int,
        hasMore: Boolean,
        nextCursor: String,
        requestCursor: String?,
    ) = responseCode != 200 ||
        (hasMore && (nextCursor.isBlank() || nextCursor == requestCursor))
}
