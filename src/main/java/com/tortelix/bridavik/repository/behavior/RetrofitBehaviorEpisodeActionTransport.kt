/*
 * Sends behavior episode action facts and next-decision commands to the API, and checks each
 * server acknowledgement against what was sent before reporting success. submit builds a delivery
 * session for the signed-in user from EncryptedUserPreferences and parses the local JSON.
 * Depending on whether a decision contract version key is present, it then posts to the fact
 * endpoint or goes through submitDecisionCommand. denyBasis sends basis denials for a session that
 * the caller supplies. After every network call the token is looked up again, and a missing token
 * turns the outcome into an inactive-account result. A receipt that fails to echo the request id,
 * fact, timestamps or correction data becomes a 422 invalid_success_response, while cancellation
 * is always rethrown.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionContract
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialCommand
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialWireCodec
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandRequest
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrection
import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrectionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.network.api.BehaviorEpisodeActionResponseData
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import java.io.IOException
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no mutable state of its own. Every session and token lookup goes to userPreferences at
 * call time, so a logout between calls is seen on the next read.
 */
@Singleton
class RetrofitBehaviorEpisodeActionTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val userPreferences: EncryptedUserPreferences
) : BehaviorEpisodeActionTransport {
    /**
     * Checks happen in a fixed order: session first, then local payload, then network. With no
     * matching session it returns AccountInactive before parsing anything, and a malformed body
     * yields 422 invalid_local_payload without any request being sent.
     */
    override suspend fun submit(
        userId: String,
        requestBody: String
    ): BehaviorTransportResult {
        val deliverySession = deliverySessionFor(userId)
            ?: return BehaviorTransportResult.AccountInactive
        val request = try {
            // The body is parsed as an action-fact request even when it will go out as a decision
            // command. A decision command body therefore also needs a request_id and a decodable
            // fact, or it fails here.
            val object_ = JsonParser.parseString(requestBody).asJsonObject
            val requestId = requireNotNull(object_["request_id"]?.asString)
            val fact = BehaviorEpisodeActionWireCodec.decode(requireNotNull(object_["fact"]).toString())
            LocalActionRequest(
                requestId = requestId,
                fact = fact,
                outcomeCorrection = object_["outcome_correction"]?.let {
                    decodeRequestedOutcomeCorrection(
                        element = it,
                        fact = fact
                    )
                },
                isDecisionCommand = object_.has("decision_contract_version")
            )
        } catch (e: Throwable) {
            // Catches Throwable, so a JSON syntax error, a missing field from requireNotNull and a
            // codec rejection all end up as the same local 422.
            return BehaviorTransportResult.HttpFailure(422, "invalid_local_payload")
        }

        return try {
            if (request.isDecisionCommand) {
                // Returning inside the try lets exceptions from the decision-command network call
                // reach the catches below: cancellation is rethrown and anything else becomes
                // NetworkFailure.
                return submitDecisionCommand(deliverySession, requestBody)
            }
            // The original requestBody string is sent unchanged. The parsed request is kept only
            // to verify the receipt.
            val response = api.submitBehaviorEpisodeActionFact(
                bearer = "Bearer ${deliverySession.token}",
                expectedUserId = userId,
                body = requestBody.toRequestBody(JSON_MEDIA_TYPE)
            )
            // This runs before the response status is examined. If the token for this user and
            // session disappeared while the call was in flight, even a server success is reported
            // as AccountInactive.
            if (!deliverySessionIsCurrent(deliverySession)) {
                BehaviorTransportResult.AccountInactive
            } else if (response.isSuccessful) {
                val envelope = response.body()
                val data = envelope?.data
                // A returned fact that fails to decode becomes null, which then fails the fact ==
                // request.fact test in validAcknowledgement.
                val decodedFact = data?.fact?.runCatching {
                    BehaviorEpisodeActionWireCodec.decode(toString())
                }?.getOrNull()
                if (
                    envelope?.code == 200 &&
                    validAcknowledgement(data, decodedFact, request)
                ) {
                    // runCatching covers requireNotNull on the returned correction and every check
                    // in decodeOutcomeCorrection, so any mismatch there also collapses to 422.
                    runCatching {
                        BehaviorTransportResult.Accepted(
                            requestResult = requireNotNull(data).requestResult,
                            serverReceivedAt = data.serverReceivedAt,
                            outcomeCorrection = request.outcomeCorrection?.let {
                                decodeOutcomeCorrection(
                                    element = requireNotNull(data.outcomeCorrection),
                                    requestId = request.requestId,
                                    fact = request.fact,
                                    correction = it,
                                    serverReceivedAt = data.serverReceivedAt
                                )
                            }
                        )
                    }.getOrElse {
                        BehaviorTransportResult.HttpFailure(422, "invalid_success_response")
                    }
                } else {
                    BehaviorTransportResult.HttpFailure(422, "invalid_success_response")
                }
            } else {
                // Passes the real HTTP status through, together with whatever code
                // parseActionErrorCode extracts from the error body, which may be null.
                BehaviorTransportResult.HttpFailure(
                    response.code(),
                    parseActionErrorCode(response.errorBody()?.string())
                )
            }
        } catch (couldBeSent: CancellationException) {
            // CancellationException is an Exception subtype, so it has to be caught ahead of the
            // generic handler; otherwise coroutine cancellation would be reported as a network
            // failure.
            throw couldBeSent
        } catch (e: IOException) {
            BehaviorTransportResult.NetworkFailure
        } catch (e: Exception) {
            // Any other exception thrown by the calls above, not only IOException, is reported as
            // NetworkFailure.
            BehaviorTransportResult.NetworkFailure
        }
    }

    /**
     * Works from the session passed in rather than authenticatedSession, so it only needs a stored
     * token for that exact user and session pair.
     */
    override suspend fun denyBasis(
        session: PersonalizationSession,
        command: NextDecisionBasisDenialCommand
    ): NextDecisionBasisDenialResult {
        val token = userPreferences.getAuthTokenForSession(session.userId, session.id)
            ?: return NextDecisionBasisDenialResult.Rejected("account_inactive")
        val requestBody = try {
            // An encoding failure is rejected locally and no request is made.
            NextDecisionBasisDenialWireCodec.encode(command)
        } catch (e: Throwable) {
            return NextDecisionBasisDenialResult.Rejected("invalid_local_payload")
        }
        val response = try {
            api.submitNextDecisionCommand(
                bearer = "Bearer $token",
                expectedUserId = session.userId,
                body = requestBody.toRequestBody(JSON_MEDIA_TYPE),
                clientSessionId = session.id
            )
        } catch (couldBeSent: CancellationException) {
            throw couldBeSent
        } catch (e: Exception) {
            // Exceptions from the call itself map to Unavailable, not to Rejected.
            return NextDecisionBasisDenialResult.Unavailable
        }
        return try {
            // The same post-call token check as in submit. A token removed during the call
            // overrides any server answer.
            if (userPreferences.getAuthTokenForSession(session.userId, session.id) == null) {
                NextDecisionBasisDenialResult.Rejected("account_inactive")
            } else if (response.isSuccessful) {
                runCatching {
                    // The envelope code must be exactly 200. The data element is then decoded
                    // together with the user id and the original command.
                    NextDecisionBasisDenialWireCodec.decode(
                        raw = NextDecisionWireCodec.objectWithKeys(
                            requireNotNull(response.body()),
                            setOf("code", "message", "data")
                        ).let { envelope ->
                            require(NextDecisionWireCodec.integer(envelope, "code") == 200L)
                            // The message value is read but not used.
                            NextDecisionWireCodec.string(envelope, "message")
                            envelope["data"]
                        },
                        userId = session.userId,
                        command = command
                    )
                }.getOrElse {
                    NextDecisionBasisDenialResult.Rejected("invalid_success_response")
                }
            } else if (response.code() in 400..499 && response.code() != 429) {
                NextDecisionBasisDenialResult.Rejected(
                    parseActionErrorCode(response.errorBody()?.string()) ?: "basis_denial_rejected"
                )
            } else {
                NextDecisionBasisDenialResult.Unavailable
            }
        } catch (couldBeSent: CancellationException) {
            throw couldBeSent
        } catch (e: Exception) {
            NextDecisionBasisDenialResult.Unavailable
        }
    }

    /**
     * Decodes the same body again with NextDecisionWireCodec to obtain the command fields used for
     * checking. Exceptions from the api call are not caught here and propagate to submit's
     * handlers.
     */
    private suspend fun submitDecisionCommand(deliverySession: DeliverySession, requestBody: String): BehaviorTransportResult {
        val request = try {
            NextDecisionWireCodec.decodeCommand(requestBody)
        } catch (e: Throwable) {
            return BehaviorTransportResult.HttpFailure(422, "invalid_local_payload")
        }
        val response = api.submitNextDecisionCommand(
            bearer = "Bearer ${deliverySession.token}",
            expectedUserId = deliverySession.userId,
            body = requestBody.toRequestBody(JSON_MEDIA_TYPE),
            clientSessionId = deliverySession.sessionId
        )
        // If the token vanished during the call, the result is AccountInactive regardless of the
        // response.
        if (!deliverySessionIsCurrent(deliverySession)) return BehaviorTransportResult.AccountInactive
        return if (response.isSuccessful) {
            decodeDecisionAcknowledgement(response.body(), deliverySession.userId, request)
        } else {
            BehaviorTransportResult.HttpFailure(
                response.code(),
                parseActionErrorCode(response.errorBody()?.string())
            )
        }
    }

    /**
     * Every require, requireNotNull or cast failure in this body is caught by runCatching, and
     * getOrDefault turns it into 422 invalid_success_response.
     */
    private fun decodeDecisionAcknowledgement(
        element: JsonElement?,
        userId: String,
        request: NextDecisionCommandRequest
    ): BehaviorTransportResult = runCatching {
        val envelope = NextDecisionWireCodec.objectWithKeys(
            requireNotNull(element),
            setOf("code", "message", "data")
        )
        require(NextDecisionWireCodec.integer(envelope, "code") == 200L)
        NextDecisionWireCodec.string(envelope, "message")
        // Only these four command kinds expect a successor resolution in the receipt.
        val switched = request.command in setOf(
            NextDecisionCommandKind.SWITCH,
            NextDecisionCommandKind.CONTINUE,
            NextDecisionCommandKind.CHOOSE,
            NextDecisionCommandKind.RESTART
        )
        val correctsOutcome = request.command == NextDecisionCommandKind.CORRECT_RESULT
        // The expected key set grows with the command kind. SWITCH adds successor_resolution to
        // the six receipt keys, CORRECT_RESULT adds outcome_correction, and other kinds use the
        // six keys alone.
        val object_ = NextDecisionWireCodec.objectWithKeys(
            envelope["data"],
            DECISION_RECEIPT_KEYS +
                (if (switched) setOf("successor_resolution") else emptySet()) +
                (if (correctsOutcome) setOf("outcome_correction") else emptySet())
        )
        // The receipt must refer to this exact request.
        require(NextDecisionWireCodec.string(object_, "request_id") == request.requestId)
        val requestResult = NextDecisionWireCodec.string(object_, "request_result")
        // Both accepted and idempotent_replay count as success.
        require(requestResult in ACCEPTED_RESULTS)
        val factResult = NextDecisionWireCodec.string(object_, "fact_result")
        require(factResult in FACT_RESULTS)
        // These commands must leave the stored fact untouched.
        require(
            !(request.command in setOf(
                NextDecisionCommandKind.CONTINUE,
                NextDecisionCommandKind.CHOOSE
            ) || (request.command == NextDecisionCommandKind.RESTART && request.expectedVersion == 3L) || correctsOutcome) ||
                factResult == "unchanged"
        )
        val serverReceivedAt = NextDecisionWireCodec.integer(object_, "server_received_at")
        // A zero or negative receive time rejects the whole receipt.
        require(serverReceivedAt > 0L)
        val returnedFact = BehaviorEpisodeActionWireCodec.decode(object_["fact"].toString())
        // The server must return exactly the fact that was sent, compared with ==.
        require(returnedFact == request.fact)
        val resolution = NextDecisionWireCodec.decode(object_["decision_resolution"].toString(), userId)
        // The decision resolution must correspond to the command that was sent, as judged by
        // NextDecisionContract.
        require(NextDecisionContract.matchesCommand(resolution, request))
        val successor = if (switched) {
            val decoded = NextDecisionWireCodec.decode(object_["successor_resolution"].toString(), userId)
            // The successor is checked against the request, the server receive time and the
            // primary resolution.
            require(NextDecisionContract.matchesSuccessor(decoded, request, serverReceivedAt, resolution))
            // A successor that passes matchesSuccessor but is not Ready throws ClassCastException,
            // which runCatching turns into 422.
            decoded as NextDecisionResolution.Ready
        } else {
            null
        }
        BehaviorTransportResult.Accepted(
            requestResult = requestResult,
            serverReceivedAt = serverReceivedAt,
            nextDecision = resolution,
            nextDecisionSuccessor = successor,
            outcomeCorrection = if (correctsOutcome) {
                // A CORRECT_RESULT request that carries no outcome correction fails requireNotNull
                // here and yields 422.
                decodeOutcomeCorrection(
                    element = object_["outcome_correction"],
                    requestId = request.requestId,
                    fact = request.fact,
                    correction = requireNotNull(request.outcomeCorrection),
                    serverReceivedAt = serverReceivedAt
                )
            } else {
                null
            }
        )
    }.getOrDefault(BehaviorTransportResult.HttpFailure(422, "invalid_success_response"))

    /**
     * Validates the correction requested in the local body. For example, attempt id "a1", expected
     * version 0, a listed immediate result and corrected_at 1700 pass when the fact's action
     * attempt id is "a1".
     */
    private fun decodeRequestedOutcomeCorrection(
        element: JsonElement,
        fact: BehaviorEpisodeActionFact
    ): NextDecisionOutcomeCorrection {
        val object_ = NextDecisionWireCodec.objectWithKeys(
            element,
            setOf(
                "action_attempt_id",
                "expected_correction_version",
                "immediate_result",
                "corrected_at"
            )
        )
        val actionAttemptId = NextDecisionWireCodec.string(object_, "action_attempt_id")
        val expectedVersion = NextDecisionWireCodec.integer(object_, "expected_correction_version")
        val result = NextDecisionWireCodec.string(object_, "immediate_result")
        val correctedAt = NextDecisionWireCodec.integer(object_, "corrected_at")
        // A fact without an action attempt fails this check, because the id is compared against
        // null. Version 0 is allowed, but corrected_at must be positive.
        require(
            actionAttemptId == fact.actionAttempt?.actionAttemptId &&
                expectedVersion >= 0L &&
                result in BehaviorEpisodeActionContract.IMMEDIATE_RESULTS &&
                correctedAt > 0L
        )
        return NextDecisionOutcomeCorrection(
            actionAttemptId = actionAttemptId,
            expectedCorrectionVersion = expectedVersion,
            immediateResult = result,
            correctedAt = correctedAt
        )
    }

    /**
     * Checks the server's correction receipt against the local request. Every echoed field must
     * match, and the version must advance by exactly one.
     */
    private fun decodeOutcomeCorrection(
        element: JsonElement,
        requestId: String,
        fact: BehaviorEpisodeActionFact,
        correction: NextDecisionOutcomeCorrection,
        serverReceivedAt: Long
    ): NextDecisionOutcomeCorrectionRecord {
        val object_ = NextDecisionWireCodec.objectWithKeys(element, OUTCOME_CORRECTION_RECEIPT_KEYS)
        val returnedRequestId = NextDecisionWireCodec.string(object_, "request_id")
        val actionAttemptId = NextDecisionWireCodec.string(object_, "action_attempt_id")
        val version = NextDecisionWireCodec.integer(object_, "correction_version")
        val previous = NextDecisionWireCodec.string(object_, "previous_result")
        val current = NextDecisionWireCodec.string(object_, "immediate_result")
        val correctedAt = NextDecisionWireCodec.integer(object_, "corrected_at")
        val receivedAt = NextDecisionWireCodec.integer(object_, "server_received_at")
        require(returnedRequestId == requestId && actionAttemptId == correction.actionAttemptId)
        // Example: expected version 2 requires a returned version of 3 and the same immediate
        // result that was requested.
        require(version == correction.expectedCorrectionVersion + 1 && current == correction.immediateResult)
        require(previous in BehaviorEpisodeActionContract.IMMEDIATE_RESULTS && previous != current)
        // Only a first correction (expected version 0) has its previous result checked against the
        // fact's stored immediate result. Later versions are checked only for being a listed
        // result that differs from the current one.
        if (correction.expectedCorrectionVersion == 0L) {
            require(previous == fact.actionAttempt?.immediateResult)
        }
        // Both timestamps must match exactly. receivedAt must equal the receipt's top-level server
        // time.
        require(correctedAt == correction.correctedAt && receivedAt == serverReceivedAt)
        return NextDecisionOutcomeCorrectionRecord(
            requestId = returnedRequestId,
            actionAttemptId = actionAttemptId,
            correctionVersion = version,
            previousResult = previous,
            immediateResult = current,
            correctedAt = correctedAt,
            serverReceivedAt = receivedAt
        )
    }

    /**
     * Returns null when nobody is authenticated, when a different user is signed in, or when the
     * session has no stored token. Any of these makes submit report AccountInactive.
     */
    private fun deliverySessionFor(userId: String): DeliverySession? {
        val authenticated = userPreferences.authenticatedSession() ?: return null
        if (authenticated.first != userId) return null
        val sessionId = authenticated.second
        val token = userPreferences.getAuthTokenForSession(userId, sessionId) ?: return null
        return DeliverySession(userId, sessionId, token)
    }

    /**
     * Only the presence of a token is checked, not whether it equals the token that was sent.
     */
    private fun deliverySessionIsCurrent(session: DeliverySession): Boolean =
        userPreferences.getAuthTokenForSession(session.userId, session.sessionId) != null

    /**
     * For a plain fact submit, a correction-free request accepts created, updated or unchanged. A
     * request with a correction requires unchanged and a returned correction, while a
     * correction-free request must get none back.
     */
    private fun validAcknowledgement(
        data: BehaviorEpisodeActionResponseData?,
        fact: BehaviorEpisodeActionFact?,
        request: LocalActionRequest
    ): Boolean =
        data != null &&
            data.requestId == request.requestId &&
            data.requestResult in ACCEPTED_RESULTS &&
            data.factResult in FACT_RESULTS &&
            (request.outcomeCorrection == null || data.factResult == "unchanged") &&
            (request.outcomeCorrection == null) == (data.outcomeCorrection == null) &&
            data.serverReceivedAt > 0L &&
            fact == request.fact

    /**
     * Carries the parsed local payload from submit's parsing step to the receipt checks.
     */
    data class LocalActionRequest(
        val requestId: String,
        val fact: BehaviorEpisodeActionFact,
        val isDecisionCommand: Boolean,
        val outcomeCorrection: NextDecisionOutcomeCorrection?
    )

    /**
     * The token captured here is the one sent on the request, even though later liveness checks
     * look the token up again.
     */
    data class DeliverySession(
        val userId: String,
        val sessionId: String,
        val token: String
    )

    private companion object {
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        /**
         * The request outcomes treated as success by both receipt paths.
         */
        val ACCEPTED_RESULTS = setOf("accepted", "idempotent_replay")
        /**
         * The fact outcomes a receipt may report. Some commands and all correction requests are
         * further narrowed to unchanged.
         */
        val FACT_RESULTS = setOf("created", "updated", "unchanged")
        val DECISION_RECEIPT_KEYS = setOf(
            "request_id",
            "request_result",
            "fact_result",
            "fact",
            "server_received_at",
            "decision_resolution"
        )
        val OUTCOME_CORRECTION_RECEIPT_KEYS = setOf(
            "request_id",
            "action_attempt_id",
            "correction_version",
            "previous_result",
            "immediate_result",
            "corrected_at",
            "server_received_at"
        )
    }
}
