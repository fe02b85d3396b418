/*
 * Adapts the behavior API to the episode next-decision source, turning each network call into a
 * preparation or transport result instead of letting errors escape. Every request first fetches a
 * token from the encrypted preferences, either by user or by user and session. After the response
 * arrives, it looks the token up again, so a sign-out during the call yields "account_inactive".
 * Context reads and submits share contextRequest, which unwraps the code/message/data envelope.
 * The public methods then check that the decoded result fits what was asked. Coroutine
 * cancellation is always rethrown, and other exceptions become an unavailable result.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult
import com.tortelix.bridavik.domain.behavior.CurrentContextWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionSource
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.JsonElement
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

@Singleton
class ServerEpisodeActionRecommendationRepository @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences,
) : NextDecisionEpisodeSource {
    /**
     * A session is returned only when the stored authenticated session belongs to userId; if
     * another user is signed in, or none is, the result is null.
     */
    override fun activeSession(userId: String): PersonalizationSession? {
        val current = userPreferences.authenticatedSession() ?: return null
        return if (current.first == userId) PersonalizationSession(current.first, current.second) else null
    }

        override suspend fun prepareNextDecision(
            context: EpisodeActionRecommendationContext,
        ): EpisodeNextDecisionPreparation {
            // The token is looked up by user alone here, while the read and submit methods below
            // also need the client session id.
            val authorization = authorizationFor(context.userId)
                ?: return EpisodeNextDecisionPreparation.Rejected("account_inactive")
            return try {
                val response = api.resolveNextDecision(
                    bearer = authorization,
                    expectedUserId = context.userId,
                    body = resolveRequest(context).toString()
                        .toRequestBody("application/json".toMediaType()),
                )
                // The token is checked again after the call because the account may have signed
                // out while the request was in flight; a successful reply is then discarded.
                if (authorizationFor(context.userId) == null) {
                    EpisodeNextDecisionPreparation.Rejected("account_inactive")
                } else if (response.isSuccessful) decodeNextDecision(response.body(), context)
                else when (response.code()) {
                    // Among client errors, 429 is treated as temporary and resolves as
                    // unavailable, while other 4xx codes reject. For example, 429 gives
                    // Resolved(Unavailable), 404 gives Rejected("next_decision_rejected"), and 503
                    // falls to the else branch.
                    401 -> EpisodeNextDecisionPreparation.Rejected("account_inactive")
                    409 -> EpisodeNextDecisionPreparation.Rejected("next_decision_source_conflict")
                    in 400..499 -> if (response.code() == 429) EpisodeNextDecisionPreparation.Resolved(
                        NextDecisionResolution.Unavailable("service_unavailable"),
                    ) else EpisodeNextDecisionPreparation.Rejected("next_decision_rejected")
                    else -> EpisodeNextDecisionPreparation.Resolved(
                        NextDecisionResolution.Unavailable("service_unavailable"),
                    )
                }
            } catch (cancelled: CancellationException) {
                // CancellationException is rethrown before the general catch so that cancelling
                // the coroutine is not swallowed as an outage.
                throw cancelled
            } catch (_: Exception) {
                // Any other exception thrown inside the try, such as a network failure, is
                // reported as a resolved but unavailable decision.
                EpisodeNextDecisionPreparation.Resolved(
                    NextDecisionResolution.Unavailable("service_unavailable"),
                )
            }
        }

    override suspend fun readCurrentContext(
        session: PersonalizationSession,
        episodeType: String?,
        sourceEventId: String?,
    ): CurrentContextTransportResult {
        // Account scope needs both values null and episode scope needs both set; a single value is
        // rejected before any token lookup or network call.
        if ((episodeType == null) != (sourceEventId == null)) {
            return CurrentContextTransportResult.Rejected("current_context_invalid")
        }
        return contextRequest(session) {
            api.readCurrentDecisionContext(
                bearer = it,
                expectedUserId = session.userId,
                clientSessionId = session.id,
                scope = if (episodeType == null) "account" else "episode",
                episodeType = episodeType,
                sourceEventId = sourceEventId,
            )
        }.takeIf { outcome ->
            val result = (outcome as? CurrentContextTransportResult.Accepted)?.result
            // Outcomes other than Accepted have a null result and pass through unchanged. The
            // takeIf yields null only when the predicate fails, and the elvis then turns that into
            // "unsupported_context_contract".
            val context = result?.context
            // Account reads carry neither context nor decision; episode reads must echo the requested source.
            result == null ||
                if (episodeType == null) context == null && result.decision == null
                else context == null ||
                    context.sourceType == episodeType && context.sourceEventId == sourceEventId
        } ?: CurrentContextTransportResult.Rejected("unsupported_context_contract")
    }

    override suspend fun readNextDecision(
        session: PersonalizationSession,
        source: NextDecisionSource,
        instanceId: String,
    ): EpisodeNextDecisionPreparation {
        // This method looks the token up by both user and session id and adds the Bearer prefix
        // itself, unlike authorizationFor.
        val authorization = userPreferences.getAuthTokenForSession(
            session.userId,
            session.id,
        ) ?: return EpisodeNextDecisionPreparation.Rejected("account_inactive")
        return try {
            val response = api.getCurrentNextDecision(
                bearer = "Bearer $authorization",
                expectedUserId = session.userId,
                clientSessionId = session.id,
                episodeType = source.episodeType,
                sourceEventId = source.eventId,
                decisionInstanceId = instanceId,
            )
            // As in prepareNextDecision, a token that vanished during the call overrides whatever
            // the server returned.
            if (userPreferences.getAuthTokenForSession(session.userId, session.id) == null) {
                EpisodeNextDecisionPreparation.Rejected("account_inactive")
            } else if (response.isSuccessful) {
                // The context is rebuilt from the source window. The predecessor is not known here, so it
                // is null.
                decodeNextDecision(
                    response.body(),
                    EpisodeActionRecommendationContext(
                        userId = session.userId,
                        episodeType = source.episodeType,
                        episodeId = source.eventId,
                        windowStartedAt = source.windowStartedAt,
                        windowExpiresAt = source.windowExpiresAt,
                        expectedPredecessorRecommendationId = null,
                        timezone = source.timezone,
                        sourceRevisionId = source.revisionId,
                    ),
                )
            } else {
                // Every non-success status here, including 401 and 409, maps to unavailable rather
                // than to a rejection.
                EpisodeNextDecisionPreparation.Resolved(
                    NextDecisionResolution.Unavailable("service_unavailable"),
                )
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            EpisodeNextDecisionPreparation.Resolved(
                NextDecisionResolution.Unavailable("service_unavailable"),
            )
        }
    }

    override suspend fun submitCurrentContext(
        session: PersonalizationSession,
        command: CurrentContextCommand,
    ): CurrentContextTransportResult {
        return contextRequest(session) {
            api.submitCurrentDecisionContext(
                bearer = it,
                expectedUserId = session.userId,
                clientSessionId = session.id,
                body = CurrentContextWireCodec.encodeCommand(command)
                    .toRequestBody("application/json".toMediaType()),
            )
        }.takeIf { outcome ->
            (outcome as? CurrentContextTransportResult.Accepted)?.result?.let {
                // A null match target, from a non-Accepted outcome, compares as not false and
                // passes. Only an Accepted result that CurrentContextWireCodec.matches rejects
                // against the sent command is turned into "unsupported_context_contract".
                CurrentContextWireCodec.matches(command, it)
            } != false
        } ?: CurrentContextTransportResult.Rejected("unsupported_context_contract")
    }


    /**
     * Shared transport for context reads and submits: it authorizes by session, runs the given
     * request with the Bearer header, and validates the envelope. It also maps failures so that
     * malformed replies differ from unreachable ones.
     */
    private suspend fun contextRequest(
        session: PersonalizationSession,
        request: suspend (String) -> Response<JsonElement>,
    ): CurrentContextTransportResult {
        val authorization = userPreferences.getAuthTokenForSession(session.userId, session.id)
            ?: return CurrentContextTransportResult.Rejected("account_inactive")
        return try {
            val response = request("Bearer $authorization")
            if (userPreferences.getAuthTokenForSession(session.userId, session.id) == null) {
                CurrentContextTransportResult.Rejected("account_inactive")
            } else if (response.isSuccessful) {
                // A null body makes requireNotNull throw IllegalArgumentException, which the catch
                // below reports as an unsupported contract.
                val envelope = NextDecisionWireCodec.objectWithKeys(
                    requireNotNull(response.body()),
                    setOf("code", "message", "data"),
                )
                // An HTTP success is not enough: the envelope's own code must equal 200, or
                // require throws IllegalArgumentException.
                require(NextDecisionWireCodec.integer(envelope, "code") == 200L)
                // The returned message is not used; the call is kept only for whatever checking
                // NextDecisionWireCodec.string performs.
                NextDecisionWireCodec.string(envelope, "message")
                // The data member is passed to decodeResult as JSON text together with the
                // session's user id.
                CurrentContextTransportResult.Accepted(
                    CurrentContextWireCodec.decodeResult(
                        envelope.get("data").toString(),
                        session.userId,
                    ),
                )
            } else contextHttpFailure(response.code())
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: IllegalArgumentException) {
            // IllegalArgumentException and IllegalStateException from the checks or decoding mean
            // the reply's shape was not understood.
            CurrentContextTransportResult.Rejected("unsupported_context_contract")
        } catch (_: IllegalStateException) {
            CurrentContextTransportResult.Rejected("unsupported_context_contract")
        } catch (_: Exception) {
            // Any other exception, such as an I/O failure, is reported as a transient Unavailable
            // rather than a rejection.
            CurrentContextTransportResult.Unavailable
        }
    }

    /**
     * The result is already prefixed with "Bearer " and is null when the preferences hold no token
     * for userId.
     */
    private fun authorizationFor(userId: String): String? =
        userPreferences.getAuthTokenForUser(userId)?.let { "Bearer $it" }
}
