/*
 * Decodes a JSON next-decision command into a NextDecisionCommandRequest, rejecting it unless its
 * keys, identifiers, embedded action fact and version all fit the command named. decodeCommand
 * parses the object and works out the allowed keys from the command. It checks the contract
 * version and UUID fields, then decodes the fact through BehaviorEpisodeActionWireCodec. It runs
 * requireCommandFact and then requireCommandTransition, and decodes the outcome correction last
 * because that step compares ids with the fact's attempt. Failed require checks throw
 * IllegalArgumentException, unsupported versions or commands throw
 * UnsupportedNextDecisionContract, and deny_basis throws IllegalStateException.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.util.UUID

object NextDecisionCommandWireCodec {
    /**
     * Base keys accepted for every command; decodeCommand adds selected_action_key for choose,
     * outcome_correction for correct_result, and supported_model_versions whenever it is present.
     */
    private val COMMAND_KEYS = setOf(
        "request_id",
        "decision_contract_version",
        "expected_instance_id",
        "expected_version",
        "command",
        "fact",
    )
    /**
     * Exactly these keys are passed to objectWithKeys for the nested outcome_correction object.
     */
    private val OUTCOME_CORRECTION_KEYS = setOf(
        "action_attempt_id",
        "expected_correction_version",
        "immediate_result",
        "corrected_at",
    )

    /**
     * The order of checks sets which exception a bad request raises: the key check runs first,
     * then the contract version, the UUIDs and the command lookup, and only then the fact and
     * correction checks.
     */
    fun decodeCommand(raw: String): NextDecisionCommandRequest {
        val element = JsonParser.parseString(raw)
        require(element.isJsonObject)
        // The command is read from the unchecked object here because the allowed key set depends
        // on it; the known command is resolved again after the key check.
        val isChoose =
            NextDecisionWireCodec.string(element.asJsonObject, "command") == NextDecisionCommandKind.CHOOSE.wireValue
        val isCorrectResult =
            NextDecisionWireCodec.string(element.asJsonObject, "command") ==
                NextDecisionCommandKind.CORRECT_RESULT.wireValue
        // supported_model_versions is allowed only when sent, so its absence is not an error.
        val optionalKeys = buildSet {
            if (element.asJsonObject.has("supported_model_versions")) {
                add("supported_model_versions")
            }
        }
        val value = NextDecisionWireCodec.objectWithKeys(
            element,
            ((if (isChoose) COMMAND_KEYS + "selected_action_key" else if (isCorrectResult) {
                COMMAND_KEYS + "outcome_correction"
            } else {
                COMMAND_KEYS
            }) + optionalKeys),
        )
        // A contract version other than 1 is reported as unsupported rather than as a plain
        // argument failure.
        supported(NextDecisionWireCodec.integer(value, "decision_contract_version") == 1L)
        val requestId = NextDecisionWireCodec.string(value, "request_id")
        requireUuid(requestId)
        val instanceId = NextDecisionWireCodec.string(value, "expected_instance_id")
        requireUuid(instanceId)
        val expectedVersion = NextDecisionWireCodec.integer(value, "expected_version")
        // A command string with no matching NextDecisionCommandKind throws
        // UnsupportedNextDecisionContract.
        val command =
            NextDecisionCommandKind.entries.firstOrNull {
                it.wireValue == NextDecisionWireCodec.string(value, "command")
            } ?: throw UnsupportedNextDecisionContract()
        val selectedActionKey =
            if (isChoose) {
                NextDecisionWireCodec.string(value, "selected_action_key").also {
                    require(it in NextDecisionContract.supportedActionKeys)
                }
            } else {
                null
            }
        // The fact subtree is turned back into a JSON string so the action codec decodes and
        // validates it by its own rules.
        val fact = BehaviorEpisodeActionWireCodec.decode(value.get("fact").toString())
        // The fact must describe the same recommendation instance the command targets.
        require(fact.decision.recommendationInstanceId == instanceId)
        requireCommandFact(fact, command)
        requireCommandTransition(fact, command, expectedVersion)
        val outcomeCorrection =
            if (isCorrectResult) {
                // Only correct_result carries a correction; for every other command the field
                // stays null.
                decodeOutcomeCorrection(value.get("outcome_correction"), fact)
            } else {
                null
            }
        return NextDecisionCommandRequest(
            requestId = requestId,
            expectedInstanceId = instanceId,
            expectedVersion = expectedVersion,
            command = command,
            fact = fact,
            selectedActionKey = selectedActionKey,
            supportedModels =
                NextDecisionPersonalBasisWire.models(
                    value.get("supported_model_versions"),
                ),
            outcomeCorrection = outcomeCorrection,
        )
    }

    private fun decodeOutcomeCorrection(
        element: JsonElement,
        fact: BehaviorEpisodeActionFact,
    ): NextDecisionOutcomeCorrection {
        val value = NextDecisionWireCodec.objectWithKeys(element, OUTCOME_CORRECTION_KEYS)
        // requireNotNull throws if a correct_result fact has no action attempt.
        val attempt = requireNotNull(fact.actionAttempt)
        val attemptId = NextDecisionWireCodec.string(value, "action_attempt_id")
        requireUuid(attemptId)
        val expectedCorrectionVersion = NextDecisionWireCodec.integer(value, "expected_correction_version")
        val immediateResult = NextDecisionWireCodec.string(value, "immediate_result")
        val correctedAt = NextDecisionWireCodec.integer(value, "corrected_at")
        // Example: an attempt id that matches the fact's attempt, with version 0 and correctedAt
        // 1, passes, while corrected_at 0 or a version of -1 fails.
        require(
            attemptId == attempt.actionAttemptId &&
                expectedCorrectionVersion >= 0 &&
                correctedAt > 0,
        )
        require(immediateResult in BehaviorEpisodeActionContract.IMMEDIATE_RESULTS)
        return NextDecisionOutcomeCorrection(
            actionAttemptId = attemptId,
            expectedCorrectionVersion = expectedCorrectionVersion,
            immediateResult = immediateResult,
            correctedAt = correctedAt,
        )
    }

    /**
     * Checks that hold for any command: fact contract version 2, a known recommendation model, a
     * selection result fitting the command, a supported episode type and recommended action.
     */
    private fun requireCommandFact(
        value: BehaviorEpisodeActionFact,
        command: NextDecisionCommandKind,
    ) {
        require(value.contractVersion == 2)
        require(
            value.decision.recommendationModelVersion in
                setOf(
                    "server_next_decision_fixed_v1",
                    "server_next_decision_user_selected_v1",
                    "server_next_decision_continuation_v1",
                    "server_next_decision_restart_v1",
                    "server_next_decision_source_corrected_v1",
                    "server_next_decision_context_updated_v1",
                    "server_next_decision_episode_outcomes_v1",
                    "server_next_decision_trigger_outcomes_v1",
                    "server_next_decision_state_set_outcomes_v1",
                    "server_next_decision_time_bucket_outcomes_v1",
                    "server_next_decision_path_prefix_outcomes_v1",
                ),
        )
        // dismiss needs "rejected", switch needs "switched", and every other command needs
        // "accepted".
        require(
            value.decision.selectionResult ==
                when (command) {
                    NextDecisionCommandKind.DISMISS -> "rejected"
                    NextDecisionCommandKind.SWITCH -> "switched"
                    else -> "accepted"
                },
        )
        // For commands other than feedback, continue, choose and correct_result, an attempt that
        // is present must still show result "unknown" with no outcome report time.
        if (command !in listOf(
                NextDecisionCommandKind.FEEDBACK,
                NextDecisionCommandKind.CONTINUE,
                NextDecisionCommandKind.CHOOSE,
            )
        ) {
            val attempt = value.actionAttempt
            if (attempt != null && command != NextDecisionCommandKind.CORRECT_RESULT) {
                require(attempt.immediateResult == "unknown" && attempt.outcomeReportedAt == null)
            }
        }
        require(value.episode.episodeType in listOf("sos", "relapse_recovery"))
        require(value.decision.recommendedActionKey in NextDecisionContract.supportedActionKeys)
        // The fixed model may only recommend guided_breathing.
        if (value.decision.recommendationModelVersion == "server_next_decision_fixed_v1") {
            require(value.decision.recommendedActionKey == "guided_breathing")
        }
    }

    /**
     * expected_version by command: start, switch and dismiss need 1, complete needs 2, interrupt
     * needs 2, restart needs 2 or 3, feedback needs 3, continue and choose need 3 or 4, and
     * correct_result needs 4 or more.
     */
    private fun requireCommandTransition(
        value: BehaviorEpisodeActionFact,
        command: NextDecisionCommandKind,
        expectedVersion: Long,
    ) {
        val attempt = value.actionAttempt
        when (command) {
            // deny_basis always fails here, since decodeCommand always decodes a fact before this
            // check.
            NextDecisionCommandKind.DENY_BASIS -> throw IllegalStateException("Basis denial cannot carry an action fact")
            NextDecisionCommandKind.START -> {
                require(expectedVersion == 1L && attempt?.status == "started")
            }
            NextDecisionCommandKind.COMPLETE -> requireCompleteFact(attempt, expectedVersion)
            NextDecisionCommandKind.FEEDBACK -> requireFeedbackFact(value, expectedVersion)
            NextDecisionCommandKind.SWITCH -> requireSwitchFact(value, expectedVersion)
            NextDecisionCommandKind.DISMISS -> {
                require(expectedVersion == 1L && attempt == null && value.episode.status == "closed")
            }
            NextDecisionCommandKind.CORRECT_RESULT -> requireCorrectionFact(value, expectedVersion)
            NextDecisionCommandKind.INTERRUPT,
            NextDecisionCommandKind.RESTART,
            -> requireInterruptedFact(attempt, command, expectedVersion)
            NextDecisionCommandKind.CONTINUE,
            NextDecisionCommandKind.CHOOSE,
            -> requireContinueFact(value, expectedVersion)
        }
    }

    private fun requireCompleteFact(
        attempt: ActionAttempt?,
        expectedVersion: Long,
    ) {
        // A completed attempt must carry its completion time.
        require(expectedVersion == 2L && attempt?.status == "completed" && attempt.completedAt != null)
    }

    private fun requireContinueFact(
        value: BehaviorEpisodeActionFact,
        expectedVersion: Long,
    ) {
        val attempt = value.actionAttempt
        // Once this passes, attempt is smart-cast to non-null, so the later lines read it
        // directly.
        require(expectedVersion in 3..4 && attempt?.status == "completed" && attempt.completedAt != null)
        require(value.episode.status == "active")
        // A relieved result ends the path, so continue and choose are refused.
        require(attempt.immediateResult != "relieved")
        // Any result other than "unknown" must have its report time set.
        require(attempt.immediateResult == "unknown" || attempt.outcomeReportedAt != null)
    }

    private fun requireCorrectionFact(
        value: BehaviorEpisodeActionFact,
        expectedVersion: Long,
    ) {
        val attempt = value.actionAttempt
        require(
            expectedVersion >= 4 &&
                attempt?.status == "completed" &&
                attempt.completedAt != null,
        )
        require(attempt.immediateResult in BehaviorEpisodeActionContract.IMMEDIATE_RESULTS)
        require(attempt.immediateResult == "unknown" || attempt.outcomeReportedAt != null)
    }

    private fun requireFeedbackFact(
        value: BehaviorEpisodeActionFact,
        expectedVersion: Long,
    ) {
        val attempt = value.actionAttempt
        require(expectedVersion == 3L && attempt?.status == "completed" && attempt.completedAt != null)
        require(
            attempt.immediateResult == "unknown" ||
                attempt.outcomeReportedAt != null,
        )
        // Example: a relieved attempt needs a "resolved" or "expired" episode, and any other
        // result needs "active" or "expired".
        require(
            value.episode.status in
                listOf(
                    if (attempt.immediateResult == "relieved") "resolved" else "active",
                    "expired",
                ),
        )
    }

    private fun requireInterruptedFact(
        attempt: ActionAttempt?,
        command: NextDecisionCommandKind,
        expectedVersion: Long,
    ) {
        // Only restart may come one version later, at 3; interrupt is held to 2.
        require(expectedVersion == 2L || (command == NextDecisionCommandKind.RESTART && expectedVersion == 3L))
        // An abandoned attempt must never have been completed.
        require(attempt?.status == "abandoned" && attempt.completedAt == null)
    }

    private fun requireSwitchFact(
        value: BehaviorEpisodeActionFact,
        expectedVersion: Long,
    ) {
        // A switch happens before any attempt exists, on an active episode, and its actual action
        // must be supported.
        require(
            expectedVersion == 1L &&
                value.actionAttempt == null &&
                value.episode.status == "active" &&
                value.decision.actualActionKey in NextDecisionContract.supportedActionKeys,
        )
    }

    private fun requireUuid(value: String) {
        // The value must already be in the canonical form that UUID.toString produces, so
        // uppercase hex, for example "123E4567-E89B-12D3-A456-426614174000", fails even though it
        // parses, and unparsable text makes fromString throw IllegalArgumentException.
        require(UUID.fromString(value).toString() == value)
    }

    /**
     * Turns a false condition into UnsupportedNextDecisionContract, unlike require, which throws
     * IllegalArgumentException.
     */
    private fun supported(value: Boolean) {
        if (!value) {
            throw UnsupportedNextDecisionContract()
        }
    }
}
