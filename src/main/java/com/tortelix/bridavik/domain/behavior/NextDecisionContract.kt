/*
 * Defines the lifecycle rules for a next-decision record and checks stored results against the
 * commands that produced them. applyCommand first confirms that the command names the record's
 * instance, version and fact. It then moves the phase, increments the version and returns either
 * NoDecision or a Ready that still needs COMPLETE or INTERRUPT. matchesCommand tests whether a
 * stored resolution already reflects a given command. matchesSuccessor adds a check on the
 * instance issued after the predecessor ended. supportsExecution ties each action key to the only
 * execution spec it accepts.
 */
package com.tortelix.bridavik.domain.behavior

import java.util.UUID

object NextDecisionContract {
    const val VERSION = 1

    const val FIXED_MODEL = "server_next_decision_fixed_v1"
    const val CONTINUATION_MODEL = "server_next_decision_continuation_v1"
    const val SELECTED_MODEL = "server_next_decision_user_selected_v1"
    const val SOURCE_CORRECTED_MODEL = "server_next_decision_source_corrected_v1"
    const val DAILY_MODEL = "server_next_decision_daily_v1"
    const val WEEKLY_MODEL = "server_next_decision_weekly_v1"
    const val DAILY_PERSONAL_MODEL = "server_next_decision_daily_personal_v1"
    const val EPISODE_OUTCOMES_MODEL = "server_next_decision_episode_outcomes_v1"
    const val TRIGGER_OUTCOMES_MODEL = "server_next_decision_trigger_outcomes_v1"
    const val STATE_SET_OUTCOMES_MODEL = "server_next_decision_state_set_outcomes_v1"
    const val TIME_BUCKET_OUTCOMES_MODEL = "server_next_decision_time_bucket_outcomes_v1"
    const val PATH_PREFIX_OUTCOMES_MODEL = "server_next_decision_path_prefix_outcomes_v1"
    const val CONTEXT_UPDATED_MODEL = "server_next_decision_context_updated_v1"
    const val PROACTIVE_MODEL = "server_next_decision_proactive_v1"

    const val RESTART_MODEL = "server_next_decision_restart_v1"

    /**
     * The five outcome-based models a CONTINUE successor may use, but only when the command also
     * lists that model in supportedModels.
     */
    val personalModels = setOf(
        EPISODE_OUTCOMES_MODEL,
        TRIGGER_OUTCOMES_MODEL,
        STATE_SET_OUTCOMES_MODEL,
        TIME_BUCKET_OUTCOMES_MODEL,
        PATH_PREFIX_OUTCOMES_MODEL,
    )

    val automaticActionKeys = setOf(
        "guided_breathing",
        "attention_slice",
        "solo_meditation",
        "community_help",
    )

    /**
     * The four automatic keys plus "self_directed_other", five keys in all.
     */
    val supportedActionKeys = automaticActionKeys + "self_directed_other"

    val periodActionKeys = setOf(
        "daily_checkin",
        "natural_activity",
        "reflection_diary",
        "guided_breathing",
        "attention_slice",
        "solo_meditation",
    )

    val proactiveActionKeys = setOf(
        "guided_breathing",
        "attention_slice",
        "solo_meditation",
        "self_directed_other",
    )

    /**
     * Compares by data-class equality against one fixed spec per action, so any differing field
     * fails: for example, guided_breathing with durationSeconds 30 returns false. The three record
     * actions reuse the action key as resourceId. Unknown keys return false.
     */
    fun supportsExecution(action: String, spec: NextDecisionExecutionSpec): Boolean = when (action) {
        "guided_breathing" -> spec == NextDecisionExecutionSpec(
            kind = "breathing",
            durationSeconds = 60,
            resourceId = "breathing_4_1_4_1",
            resourceVersion = 1L,
        )

        "attention_slice" -> spec == NextDecisionExecutionSpec(
            kind = "game",
            durationSeconds = 60,
            resourceId = "attention-slice",
            resourceVersion = 1L,
        )

        "self_directed_other" -> spec == NextDecisionExecutionSpec(
            kind = "user_confirmed",
            durationSeconds = null,
            resourceId = "self_directed_other",
            resourceVersion = 1L,
        )

        "community_help" -> spec == NextDecisionExecutionSpec(
            kind = "external",
            durationSeconds = null,
            resourceId = "official_community_support",
            resourceVersion = 1L,
        )

        "natural_activity", "daily_checkin", "reflection_diary" -> spec == NextDecisionExecutionSpec(
            kind = "record",
            durationSeconds = null,
            resourceId = action,
            resourceVersion = 1L,
        )

        "solo_meditation" -> supportsAudio(spec)

        else -> false
    }

    /**
     * Unlike the fixed specs, audio accepts any resource whose id is a UUID, a positive version,
     * and a null or positive duration.
     */
    private fun supportsAudio(execution: NextDecisionExecutionSpec): Boolean =
            execution.kind == "audio" &&
            execution.resourceVersion > 0L &&
            (execution.durationSeconds == null || execution.durationSeconds > 0) &&
            runCatching {
                // The round trip accepts only the canonical lowercase form, so an uppercase UUID
                // that parses still returns false. runCatching turns the parse exception for a
                // malformed id into false.
                UUID.fromString(execution.resourceId).toString() == execution.resourceId
            }.getOrDefault(false)

    /**
     * True only when the predecessor is a NoDecision that matches the command and the new
     * resolution is a fresh Ready instance. That instance is at version 1 in READY with no
     * attempt, links to the old instance, has a new id, and was issued exactly at feedbackAt and
     * not before the predecessor.
     */
    fun matchesSuccessor(
        resolution: NextDecisionResolution,
        command: NextDecisionCommandRequest,
        feedbackAt: Long,
        predecessor: NextDecisionResolution,
    ): Boolean {
        val next = resolution as? NextDecisionResolution.Ready ?: return false
        val record = next.record
        val noDecision = predecessor as? NextDecisionResolution.NoDecision ?: return false
        val predecessorRecord = noDecision.record ?: return false
        val instance = record.instance
        return matchesCommand(predecessor, command) &&
            matchesSuccessorMeaning(instance, command) &&
            record.state == NextDecisionState(
                version = 1L,
                phase = NextDecisionPhase.READY,
                actionAttemptId = null,
            ) &&
            instance.predecessorInstanceId == command.expectedInstanceId &&
            instance.id != command.expectedInstanceId &&
            instance.issuedAt == feedbackAt &&
            instance.issuedAt >= predecessorRecord.instance.issuedAt &&
            instance.source == noDecision.generationSource ?: predecessorRecord.instance.source
    }

    /**
     * CONTINUE needs an action other than the recommended one. CHOOSE and SWITCH need the selected
     * or the actually performed action under SELECTED_MODEL. RESTART repeats the recommended
     * action under RESTART_MODEL. Every other command never produces a successor.
     */
    private fun matchesSuccessorMeaning(
        instance: NextDecisionInstance,
        command: NextDecisionCommandRequest,
    ): Boolean = when (command.command) {
        NextDecisionCommandKind.CONTINUE -> instance.actionKey != command.fact.decision.recommendedActionKey &&
            (
                instance.modelVersion == CONTINUATION_MODEL ||
                instance.modelVersion in personalModels && instance.modelVersion in command.supportedModels
                )

        NextDecisionCommandKind.CHOOSE -> instance.actionKey == command.selectedActionKey &&
            instance.modelVersion == SELECTED_MODEL

        NextDecisionCommandKind.RESTART -> instance.actionKey == command.fact.decision.recommendedActionKey &&
            instance.modelVersion == RESTART_MODEL

        NextDecisionCommandKind.SWITCH -> instance.actionKey == command.fact.decision.actualActionKey &&
            instance.modelVersion == SELECTED_MODEL

        NextDecisionCommandKind.CORRECT_RESULT -> false
        NextDecisionCommandKind.COMPLETE,
        NextDecisionCommandKind.FEEDBACK,
        NextDecisionCommandKind.DISMISS,
        NextDecisionCommandKind.DENY_BASIS,
        NextDecisionCommandKind.INTERRUPT,
        NextDecisionCommandKind.START,
        -> false
    }

    fun applyCommand(
        before: NextDecisionRecord,
        command: NextDecisionCommandRequest,
        successorSource: NextDecisionSource? = null,
    ): NextDecisionResolution {
        // A stale id, an outdated version or a mismatched fact throws IllegalArgumentException
        // before any transition.
        require(before.instance.id == command.expectedInstanceId)
        require(before.state.version == command.expectedVersion)
        require(matchesFact(before.instance, command.fact))
        val attempt = command.fact.actionAttempt
        // Happy path: READY v1, START gives STARTED v2, COMPLETE gives COMPLETED v3, an optional
        // FEEDBACK gives COMPLETED v4, then CHOOSE or CONTINUE gives CONTINUED v4 or v5.
        val phase = when (command.command) {
            NextDecisionCommandKind.START -> {
                require(before.state.phase == NextDecisionPhase.READY && attempt != null)
                NextDecisionPhase.STARTED
            }

            NextDecisionCommandKind.COMPLETE -> {
                requireStartedAttempt(before.state, attempt)
                NextDecisionPhase.COMPLETED
            }

            NextDecisionCommandKind.FEEDBACK -> {
                requireFeedbackAttempt(before.state, attempt)
                NextDecisionPhase.COMPLETED
            }

            NextDecisionCommandKind.DISMISS -> {
                // DISMISS and SWITCH are allowed only before any attempt starts, so the fact must
                // carry no attempt.
                require(before.state.phase == NextDecisionPhase.READY && attempt == null)
                NextDecisionPhase.DISMISSED
            }

            NextDecisionCommandKind.SWITCH -> {
                require(before.state.phase == NextDecisionPhase.READY && attempt == null)
                NextDecisionPhase.SWITCHED
            }

            NextDecisionCommandKind.CHOOSE,
            NextDecisionCommandKind.CONTINUE,
            -> {
                requireCompletedAttempt(before.state, attempt)
                NextDecisionPhase.CONTINUED
            }

            // These two kinds throw IllegalStateException because they never change the phase
            // here.
            NextDecisionCommandKind.DENY_BASIS -> error("Basis denial cannot submit an execution fact")
            NextDecisionCommandKind.CORRECT_RESULT -> error("Outcome correction cannot transition a frozen decision")

            NextDecisionCommandKind.INTERRUPT,
            NextDecisionCommandKind.RESTART,
            -> {
                // INTERRUPT needs STARTED. RESTART also accepts INTERRUPTED. Both need the attempt
                // already stored on the record.
                requireInterruptedAttempt(before.state, command.command, attempt)
                resultingPhase(command.command)
            }
        }
        // The instance is kept unchanged. The attempt id is replaced with the fact's id, which is
        // null after DISMISS or SWITCH.
        val record = before.copy(
            state = NextDecisionState(
                version = before.state.version + 1L,
                phase = phase,
                actionAttemptId = attempt?.actionAttemptId,
            ),
        )
        // START is the only command that leaves STARTED, so it is the only one that yields Ready.
        // Every other phase ends the decision as NoDecision, with phase.wireValue as the reason.
        return if (phase in setOf(
                NextDecisionPhase.COMPLETED,
                NextDecisionPhase.DISMISSED,
                NextDecisionPhase.SWITCHED,
                NextDecisionPhase.CONTINUED,
                NextDecisionPhase.INTERRUPTED,
                NextDecisionPhase.RESTARTED,
            )
        ) {
            NextDecisionResolution.NoDecision(phase.wireValue, record, generationSource = successorSource)
        } else {
            NextDecisionResolution.Ready(
                record,
                setOf(NextDecisionCommandKind.COMPLETE, NextDecisionCommandKind.INTERRUPT),
                successorSource,
            )
        }
    }

    /**
     * Resolutions other than Ready or NoDecision never match.
     */
    fun matchesCommand(
        resolution: NextDecisionResolution,
        command: NextDecisionCommandRequest,
    ): Boolean {
        val record = when (resolution) {
            is NextDecisionResolution.Ready -> resolution.record
            is NextDecisionResolution.NoDecision -> resolution.record
            else -> null
        } ?: return false
        val fact = command.fact
        // CORRECT_RESULT does not transition, so the stored version must equal the expected one
        // and the phase is not checked.
        if (command.command == NextDecisionCommandKind.CORRECT_RESULT) {
            return record.instance.id == command.expectedInstanceId &&
                record.state.version == command.expectedVersion &&
                matchesFact(record.instance, fact) &&
                record.state.actionAttemptId == fact.actionAttempt?.actionAttemptId
        }
        // Other commands must have advanced the version by exactly one into the phase
        // resultingPhase gives. For example, expectedVersion 2 with COMPLETE needs version 3 and
        // COMPLETED.
        return record.instance.id == command.expectedInstanceId &&
            matchesFact(record.instance, fact) &&
            record.state.version == command.expectedVersion + 1 &&
            record.state.actionAttemptId == fact.actionAttempt?.actionAttemptId &&
            record.state.phase == resultingPhase(command.command)
    }

    /**
     * The instance's source window and recommendation must equal the fact's episode and decision
     * field by field. A null episode timezone is compared through orEmpty().
     */
    private fun matchesFact(
        instance: NextDecisionInstance,
        fact: BehaviorEpisodeActionFact,
    ): Boolean {
        val source = instance.source
        val episode = fact.episode
        return source.episodeType == episode.episodeType &&
            source.eventId == episode.sourceEventId &&
            source.windowStartedAt == episode.windowStartedAt &&
            source.windowExpiresAt == episode.windowExpiresAt &&
            source.timezone == episode.sourceTimezone.orEmpty() &&
            instance.actionKey == fact.decision.recommendedActionKey &&
            instance.modelVersion == fact.decision.recommendationModelVersion &&
            instance.issuedAt == fact.decision.decidedAt
    }

    private fun requireStartedAttempt(state: NextDecisionState, attempt: ActionAttempt?) {
        require(state.phase == NextDecisionPhase.STARTED)
        require(attempt != null && state.actionAttemptId == attempt.actionAttemptId)
    }

    private fun requireInterruptedAttempt(
        state: NextDecisionState,
        command: NextDecisionCommandKind,
        attempt: ActionAttempt?,
    ) {
        require(
            state.phase == NextDecisionPhase.STARTED ||
                command == NextDecisionCommandKind.RESTART &&
                state.phase == NextDecisionPhase.INTERRUPTED,
        )
        require(attempt != null && state.actionAttemptId == attempt.actionAttemptId)
    }

    /**
     * COMPLETED sits at version 3 after COMPLETE and at version 4 after FEEDBACK, so both are
     * accepted.
     */
    private fun requireCompletedAttempt(state: NextDecisionState, attempt: ActionAttempt?) {
        require(
            state.phase == NextDecisionPhase.COMPLETED &&
                state.version in 3L until 5L &&
                attempt != null &&
                state.actionAttemptId == attempt.actionAttemptId,
        )
    }

    private fun requireFeedbackAttempt(
        state: NextDecisionState,
        attempt: ActionAttempt?,
    ) {
        // Only version 3 is accepted, so feedback can be given once and a second FEEDBACK at
        // version 4 fails.
        require(
            state.phase == NextDecisionPhase.COMPLETED &&
                state.version == 3L &&
                attempt != null &&
                state.actionAttemptId == attempt.actionAttemptId,
        )
    }

    /**
     * Gives the same target phase that applyCommand chooses, so that matchesCommand can check
     * stored records.
     */
    private fun resultingPhase(command: NextDecisionCommandKind): NextDecisionPhase = when (command) {
        NextDecisionCommandKind.START -> NextDecisionPhase.STARTED
        NextDecisionCommandKind.INTERRUPT -> NextDecisionPhase.INTERRUPTED
        NextDecisionCommandKind.RESTART -> NextDecisionPhase.RESTARTED
        NextDecisionCommandKind.DISMISS -> NextDecisionPhase.DISMISSED
        NextDecisionCommandKind.SWITCH -> NextDecisionPhase.SWITCHED
        NextDecisionCommandKind.CHOOSE,
        NextDecisionCommandKind.CONTINUE,
        -> NextDecisionPhase.CONTINUED

        NextDecisionCommandKind.FEEDBACK -> NextDecisionPhase.COMPLETED
        NextDecisionCommandKind.COMPLETE -> NextDecisionPhase.COMPLETED
        NextDecisionCommandKind.DENY_BASIS -> error("Basis denial cannot transition an execution")
        NextDecisionCommandKind.CORRECT_RESULT -> error("Outcome correction cannot transition an execution")
    }
}
