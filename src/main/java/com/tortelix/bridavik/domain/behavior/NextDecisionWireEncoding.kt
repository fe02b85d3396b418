/*
 * Turns next-decision resolutions and command requests into JSON strings for sending. encode takes
 * a status and code from the resolution subtype. It nests the decision instance and its state when
 * a record exists, and adds a generation source when one is present. encodeCommand builds a
 * request map in which several sections are optional. Both hand maps of plain values and nested
 * maps to one shared Gson instance that keeps null entries. Optional keys are joined with map `+`,
 * so they are either absent or present, while fixed keys with null values become JSON null.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

object NextDecisionWireEncoding {
    fun encode(
        resolution: NextDecisionResolution
    ): String {
        // Only Ready and NoDecision carry a record. For Unavailable and Unsupported, the decision
        // and state keys below therefore serialize as JSON null.
        val record = when (resolution) {
            is NextDecisionResolution.Ready -> resolution.record
            is NextDecisionResolution.NoDecision -> resolution.record
            is NextDecisionResolution.Unavailable,
            is NextDecisionResolution.Unsupported -> null
        }
        // Ready has no code of its own, so its code repeats the status text. The other three
        // subtypes pass their own code through beside a fixed status string.
        val (status, code) = when (resolution) {
            is NextDecisionResolution.Ready -> "ready" to "ready"
            is NextDecisionResolution.NoDecision ->
                "no_decision" to resolution.code
            is NextDecisionResolution.Unavailable ->
                "unavailable" to resolution.code
            is NextDecisionResolution.Unsupported ->
                "unsupported" to resolution.code
        }
        // The contract version is fixed at 1, here and in encodeCommand. generation_source is
        // appended only when the resolution has one, so otherwise the key is absent rather than
        // null.
        val payload = mapOf(
            "decision_contract_version" to 1,
            "status" to status,
            "code" to code,
            "decision" to record?.instance?.wireFields(),
            "state" to record?.state?.let { state ->
                mapOf(
                    "version" to state.version,
                    "phase" to state.phase.wireValue,
                    "action_attempt_id" to state.actionAttemptId,
                )
            },
            "allowed_commands" to resolution.allowedCommands.map {
                it.wireValue
            },
        ) + (resolution.generationSource
            ?.wireFields()
            ?.let { mapOf("generation_source" to it) }
            .orEmpty())
        return gson.toJson(payload)
    }

    /**
     * The fact is first encoded to a string by its own codec and then parsed back into a JSON
     * tree, so it nests as an object instead of an escaped string. selected_action_key and
     * outcome_correction are omitted when null. supported_model_versions is omitted when the list
     * is empty.
     */
    fun encodeCommand(
        command: NextDecisionCommandRequest
    ): String = gson.toJson(
        mapOf(
            "request_id" to command.requestId,
            "decision_contract_version" to 1,
            "expected_instance_id" to command.expectedInstanceId,
            "expected_version" to command.expectedVersion,
            "command" to command.command.wireValue,
            "fact" to JsonParser.parseString(
                BehaviorEpisodeActionWireCodec.encode(command.fact),
            ),
        ) + command.selectedActionKey?.let {
            mapOf("selected_action_key" to it)
        }.orEmpty() + command.supportedModels
            .takeIf { it.isNotEmpty() }
            ?.let { mapOf("supported_model_versions" to it) }
            .orEmpty() + command.outcomeCorrection
            ?.let {
                mapOf(
                    "outcome_correction" to mapOf(
                        "action_attempt_id" to it.actionAttemptId,
                        "expected_correction_version" to
                            it.expectedCorrectionVersion,
                        "immediate_result" to it.immediateResult,
                        "corrected_at" to it.correctedAt,
                    ),
                )
            }.orEmpty(),
    )

    /**
     * With no sourceType, only episode_type is added. With a sourceType, periodId and
     * authorityVersion must both be non-null, or requireNotNull throws IllegalArgumentException.
     * source_revision appears only when revisionId is set.
     */
    private fun NextDecisionSource.wireFields(): Map<String, Any?> =
        mapOf(
            "source_event_id" to eventId,
            "window_started_at" to windowStartedAt,
            "window_expires_at" to windowExpiresAt,
            "timezone" to timezone,
        ) + if (sourceType == null) {
            mapOf("episode_type" to episodeType)
        } else {
            mapOf(
                "source_type" to sourceType,
                "period_id" to requireNotNull(periodId),
                "authority_version" to requireNotNull(authorityVersion),
            )
        } + revisionId?.let { mapOf("source_revision" to it) }.orEmpty()

    /**
     * predecessor_instance_id and context_ref are appended only when non-null, so a null value
     * leaves no key at all.
     */
    private fun NextDecisionInstance.wireFields(): Map<String, Any?> = mapOf(
        "decision_contract_version" to contractVersion,
        "decision_instance_id" to id,
        "user_id" to userId,
        "scope" to scope,
        "source" to source.wireFields(),
        "action_key" to actionKey,
        "reason_key" to reasonKey,
        "evidence_basis" to (personalBasis
            ?.let { NextDecisionPersonalBasisWire.encode(it, evidenceKind) }
            ?: mapOf(
                "kind" to evidenceKind,
                "version" to evidenceVersion,
            ) + evidenceConsentVersion
                ?.let {
                    // Elvis binds more loosely than `+`, so consent_version is merged only into
                    // the fallback kind/version map. When personalBasis is set, the delegated
                    // encoder's map is used as it is.
                    mapOf("consent_version" to it.toLong())
                }.orEmpty()),
        "model_version" to modelVersion,
        "catalog_version" to catalogVersion,
        "display_version" to displayVersion,
        "issued_at" to issuedAt,
        "execution_spec" to mapOf(
            "kind" to executionSpec.kind,
            "duration_seconds" to executionSpec.durationSeconds,
            "resource_id" to executionSpec.resourceId,
            "resource_version" to executionSpec.resourceVersion,
        ),
    ) + predecessorInstanceId
        ?.let { mapOf("predecessor_instance_id" to it) }
        .orEmpty() + contextReference
        ?.let {
            mapOf(
                "context_ref" to mapOf(
                    "snapshot_id" to it.snapshotId,
                    "erasure_version" to it.erasureVersion,
                    "consent_version" to it.consentVersion,
                    "expires_at" to it.expiresAt,
                ),
            )
        }.orEmpty() + if (sensitiveBasisRedacted) {
            // The flag is written only when true; false leaves no key.
            mapOf("sensitive_basis_redacted" to true)
        } else {
            emptyMap()
        }

    /**
     * serializeNulls makes Gson write null map values as JSON null instead of dropping them. This
     * keeps fixed keys such as decision present for every status.
     */
    private val gson = GsonBuilder().serializeNulls().create()
}
