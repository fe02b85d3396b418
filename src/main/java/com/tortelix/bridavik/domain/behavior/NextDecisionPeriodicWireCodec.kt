/*
 * Builds and checks the JSON wire messages for period-scoped next-decision traffic: resolve
 * requests, period commands, and the receipts returned for a command. Each encoder runs its
 * require checks before serializing, so an invalid value throws instead of being sent.
 * decodeCommand parses a command, checks its exact key set, then sends the result back through
 * encodeCommand to reuse the same rules. decodeReceipt needs the command that was sent, because
 * the receipt's request id, fact, result codes and decision transition are all checked against it.
 * Facts from commands and from receipts pass through the same requireValid check.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

object NextDecisionPeriodicWireCodec {
    /**
     * serializeNulls makes Gson write any null map value as JSON null instead of dropping the key.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    /**
     * encodeCommand rejects any command kind outside this set.
     */
    private val PERIOD_COMMANDS = setOf(
        NextDecisionCommandKind.START,
        NextDecisionCommandKind.COMPLETE,
        NextDecisionCommandKind.DISMISS,
        NextDecisionCommandKind.SWITCH,
    )

    fun encodeResolve(request: NextDecisionPeriodResolveRequest): String {
        request.requireValidPeriodClaim()
        val source = mapOf(
            "source_type" to request.scope.sourceType,
            "period_id" to request.periodId,
            "timezone" to request.timezone,
        )
        // Optional keys are added with + only when present: an empty supportedModels list leaves
        // out supported_model_versions, and a null contextReference leaves out context_ref.
        val payload = mapOf<String, Any>(
            "decision_contract_version" to 1,
            "scope" to request.scope.wireValue,
            "source" to source,
            "maximum_seconds" to request.maximumSeconds,
        ) + request.supportedModels.takeIf { it.isNotEmpty() }?.let {
            mapOf("supported_model_versions" to it)
        }.orEmpty() + request.contextReference?.let {
            mapOf(
                "context_ref" to mapOf(
                    "snapshot_id" to it.snapshotId,
                    "erasure_version" to it.erasureVersion,
                    "consent_version" to it.consentVersion,
                    "expires_at" to it.expiresAt,
                ),
            )
        }.orEmpty()
        return gson.toJson(payload)
    }

    fun encodeCommand(command: NextDecisionPeriodCommand): String {
        requireUuid(command.requestId)
        requireUuid(command.expectedInstanceId)
        // expectedVersion must be at least 1.
        require(command.expectedVersion > 0 && command.command in PERIOD_COMMANDS)
        // selectedActionKey must be set exactly when the command is SWITCH, and null for every
        // other kind.
        require((command.command == NextDecisionCommandKind.SWITCH) == (command.selectedActionKey != null))
        // The allowed action keys depend on scope: PROACTIVE uses the proactive key set, and DAILY
        // and WEEKLY share the period key set.
        val allowedActions = when (command.scope) {
            NextDecisionPeriodScope.PROACTIVE -> NextDecisionContract.proactiveActionKeys
            NextDecisionPeriodScope.DAILY,
            NextDecisionPeriodScope.WEEKLY,
                -> NextDecisionContract.periodActionKeys
        }
        command.selectedActionKey?.let { selectedActionKey ->
            require(selectedActionKey in allowedActions)
        }
        // Proactive commands must name the delivering installation; period commands must not.
        require(command.deliveryInstallationId.let {
            (it != null && it.isNotBlank() && command.scope == NextDecisionPeriodScope.PROACTIVE &&
                command.command in setOf(NextDecisionCommandKind.START, NextDecisionCommandKind.COMPLETE)) ||
                (it == null && command.scope != NextDecisionPeriodScope.PROACTIVE)
        })
        // A fact must be present exactly for START and COMPLETE. The check above also lets a
        // PROACTIVE command through only when it is START or COMPLETE, so a proactive command
        // always carries a fact.
        require((command.command in setOf(NextDecisionCommandKind.DISMISS, NextDecisionCommandKind.SWITCH)) == (command.fact == null))
        // The fact's actual action key is checked against the same scope-dependent key set.
        command.fact?.let { fact -> fact.requireValid(command.scope) }
        val payload = mapOf<String, Any>(
            "request_id" to command.requestId,
            "decision_contract_version" to 1,
            "scope" to command.scope.wireValue,
            "expected_instance_id" to command.expectedInstanceId,
            "expected_version" to command.expectedVersion,
            "command" to command.command.wireValue,
        ) + command.fact?.let { mapOf("fact" to it.wireFields()) }.orEmpty() +
            command.selectedActionKey?.let { mapOf("selected_action_key" to it) }.orEmpty() +
            command.deliveryInstallationId?.let { mapOf("delivery_installation_id" to it) }.orEmpty()
        return gson.toJson(payload)
    }

    fun decodeCommand(raw: String): NextDecisionPeriodCommand {
        val data = JsonParser.parseString(raw).asJsonObject
        // single throws when no kind's wireValue matches the command field, so unknown text is
        // rejected before any other check.
        val command = NextDecisionCommandKind.entries.single { it.wireValue == data["command"]?.asString }
        val scope = NextDecisionPeriodScope.entries.single { it.wireValue == data["scope"]?.asString }
        // Builds the exact key set this command and scope may carry. For example, a DAILY START
        // allows the six base keys plus fact, seven in all, and the check below rejects both extra
        // and missing keys.
        val allowed = setOf(
            "request_id", "decision_contract_version", "scope", "expected_instance_id",
            "expected_version", "command",
        ) + (if (command == NextDecisionCommandKind.SWITCH) setOf("selected_action_key") else emptySet<String>()) +
            (if (scope == NextDecisionPeriodScope.PROACTIVE) {
                setOf("delivery_installation_id")
            } else {
                emptySet()
            }) +
            (if (command in setOf(NextDecisionCommandKind.START, NextDecisionCommandKind.COMPLETE)) {
                setOf("fact")
            } else {
                emptySet()
            })
        // The contract version must be exactly 1.
        require(data.keySet() == allowed && data["decision_contract_version"].asInt == 1)
        val result = NextDecisionPeriodCommand(
            requestId = data["request_id"].asString, scope = scope,
            expectedInstanceId = data["expected_instance_id"].asString,
            expectedVersion = data["expected_version"].asLong, command = command,
            fact = data.get("fact")?.let { decodeFact(it, scope) },
            selectedActionKey = data.get("selected_action_key")?.asString,
            deliveryInstallationId = data.get("delivery_installation_id")?.asString,
        )
        // Encoding runs the full command validation.
        encodeCommand(result)
        return result
    }

    fun decodeReceipt(
        raw: String,
        userId: String,
        command: NextDecisionPeriodCommand,
    ): NextDecisionPeriodCommandReceipt {
        val envelope = JsonParser.parseString(raw).asJsonObject
        require(envelope.keySet() == setOf("code", "message", "data") && envelope["code"].asInt == 200)
        val data = envelope.getAsJsonObject("data")
        val dataAllowed = setOf(
            "request_id",
            "request_result",
            "fact_result",
            "fact",
            "server_received_at",
            "decision_resolution",
            "decision_applied",
        ) + if (command.command == NextDecisionCommandKind.SWITCH) {
            setOf("successor_resolution")
        } else {
            emptySet()
        }
        require(data.keySet() == dataAllowed && data["request_id"].asString == command.requestId)
        // A JSON null fact decodes to Kotlin null. Otherwise it is decoded and validated against
        // the command's scope.
        val fact = data["fact"].takeIf { !it.isJsonNull }?.let { decodeFact(it, command.scope) }
        val requestResult = data["request_result"].asString
        val factResult = data["fact_result"].asString
        // Each command kind has one allowed fact_result. START needs created, COMPLETE needs
        // updated or linked, and DISMISS and SWITCH need not_applicable. Any other kind fails
        // through the else branch.
        require(requestResult in setOf("accepted", "idempotent_replay") && when (command.command) {
            NextDecisionCommandKind.START -> factResult == "created"
            NextDecisionCommandKind.COMPLETE -> factResult in setOf("updated", "linked")
            NextDecisionCommandKind.DISMISS,
            NextDecisionCommandKind.SWITCH,
                -> factResult == "not_applicable"
            else -> false
        })
        // The receipt must echo the command's fact under ==. For DISMISS and SWITCH, whose
        // commands carry no fact, the receipt's fact must therefore be JSON null.
        require(fact == command.fact)
        // The nested element is turned back into a JSON string so NextDecisionWireCodec.decode can
        // parse it.
        val receiptResolution = NextDecisionWireCodec.decode(data["decision_resolution"].toString(), userId)
        val decisionApplied = data["decision_applied"].asBoolean
        val successorResolution = data.get("successor_resolution")?.let {
            // The cast throws if the successor resolution decodes to anything other than Ready.
            NextDecisionWireCodec.decode(it.toString(), userId) as NextDecisionResolution.Ready
        }
        receiptResolution.requireValidReceiptTransition(command, successorResolution, decisionApplied)
        // server_received_at must be positive. The require runs inside also, so the receipt is not
        // built if it fails.
        return NextDecisionPeriodCommandReceipt(
            requestId = command.requestId, requestResult = requestResult, factResult = factResult, fact = fact,
            serverReceivedAt = data["server_received_at"].asLong.also { require(it > 0) },
            decisionResolution = receiptResolution, decisionApplied = decisionApplied,
            successorResolution = successorResolution,
        )
    }

    /**
     * action_attempt_id is written only when set. When originalFactType is set, original_fact_id
     * must also be set, or requireNotNull throws.
     */
    private fun NextDecisionPeriodActionFact.wireFields(): Map<String, Any?> =
        mapOf(
            "fact_id" to factId, "source_id" to sourceId, "actual_action_key" to actualActionKey,
            "status" to status, "occurred_at" to occurredAt, "revision" to revision,
        ) + actionAttemptId?.let { mapOf("action_attempt_id" to it) }.orEmpty() +
            originalFactType?.let { mapOf("original_fact_type" to it, "original_fact_id" to requireNotNull(originalFactId)) }.orEmpty()

    /**
     * A missing required field makes item[...] return null, and calling asString or asLong on it
     * throws. The decoded fact is then checked with requireValid.
     */
    private fun decodeFact(element: JsonElement, scope: NextDecisionPeriodScope): NextDecisionPeriodActionFact {
        val item = element.asJsonObject
        val result = NextDecisionPeriodActionFact(
            factId = item["fact_id"].asString, sourceId = item["source_id"].asString,
            actionAttemptId = item.get("action_attempt_id")?.asString,
            actualActionKey = item["actual_action_key"].asString,
            status = item["status"].asString, occurredAt = item["occurred_at"].asLong,
            revision = item["revision"].asLong,
            originalFactType = item.get("original_fact_type")?.asString,
            originalFactId = item.get("original_fact_id")?.asString,
        )
        result.requireValid(scope)
        return result
    }

    // Accepts only the canonical lowercase UUID form.
    private fun requireUuid(value: String) {
        // UUID.fromString throws on text it cannot parse. A parseable value that does not print
        // back identically, such as one with uppercase hex, fails the require.
        require(UUID.fromString(value).toString() == value)
    }

    /**
     * A fact takes one of two shapes. A behavior_completion link must be completed, with no
     * attempt id and a UUID original id. Any other fact must have no original type or id and must
     * carry a UUID action attempt id.
     */
    private fun NextDecisionPeriodActionFact.requireValid(scope: NextDecisionPeriodScope) {
        requireUuid(factId)
        requireUuid(sourceId)
        require(
            actualActionKey in when (scope) {
                NextDecisionPeriodScope.PROACTIVE -> NextDecisionContract.proactiveActionKeys
                NextDecisionPeriodScope.DAILY,
                NextDecisionPeriodScope.WEEKLY,
                    -> NextDecisionContract.periodActionKeys
            } && status in setOf("started", "completed"),
        )
        require(occurredAt > 0 && revision > 0)
        if (originalFactType == "behavior_completion") {
            require(status == "completed" && actionAttemptId == null && originalFactId != null)
            requireUuid(requireNotNull(originalFactId))
        } else {
            require(originalFactType == null && originalFactId == null && actionAttemptId != null)
            requireUuid(requireNotNull(actionAttemptId))
        }
    }

    private fun NextDecisionPeriodResolveRequest.requireValidPeriodClaim() {
        // Limits: maximumSeconds cannot be negative, and there may be at most 16 supported models,
        // each unique, 1 to 64 characters, drawn from letters, digits, dot, underscore and hyphen.
        require(maximumSeconds >= 0 && supportedModels.size <= 16 &&
            supportedModels.toSet().size == supportedModels.size &&
            supportedModels.all { it.matches(Regex("^[a-zA-Z0-9._-]{1,64}$")) })
        // A context reference is accepted only for DAILY scope, and only when the daily personal
        // model is listed among the supported models.
        contextReference?.let { reference ->
            require(scope == NextDecisionPeriodScope.DAILY &&
                "server_next_decision_daily_personal_v1" in supportedModels)
            requireUuid(reference.snapshotId)
            require(reference.erasureVersion >= 0 &&
                reference.consentVersion > 0 && reference.expiresAt > 0)
        }
        // Called only for its check: ZoneId.of throws on an unknown or malformed zone id.
        ZoneId.of(timezone)
        when (scope) {
            // A DAILY periodId must parse as an ISO local date, or LocalDate.parse throws.
            NextDecisionPeriodScope.DAILY -> LocalDate.parse(periodId)
            NextDecisionPeriodScope.WEEKLY ->
                require(periodId.matches(Regex("^[0-9]{4}-W[0-9]{2}$")))
            // error throws IllegalStateException, so a PROACTIVE resolve request can never be
            // encoded.
            NextDecisionPeriodScope.PROACTIVE ->
                error("proactive authority is read, not resolved")
        }
    }

    private fun NextDecisionResolution.requireValidReceiptTransition(
        command: NextDecisionPeriodCommand,
        successor: NextDecisionResolution.Ready?,
        applied: Boolean,
    ) {
        // Only Ready and NoDecision resolutions carry a record. Any other resolution fails the
        // following require.
        val record = when (this) {
            is NextDecisionResolution.Ready -> this.record
            is NextDecisionResolution.NoDecision -> this.record
            else -> null
        }
        require(record != null)
        // The returned record must be the instance the command targeted, with the same scope and
        // source type.
        require(record.instance.id == command.expectedInstanceId &&
            record.instance.scope == command.scope.wireValue &&
            record.instance.source.sourceType == command.scope.sourceType)
        // Not applied: another action attempt already moved the decision on.
        if (!applied) {
            // A non-applied receipt is valid only for START or COMPLETE carrying an attempt id.
            // The record must show a different attempt (STARTED or COMPLETED) or none (DISMISSED
            // or SWITCHED), with a version at or above the expected one and no successor.
            require(command.command in setOf(NextDecisionCommandKind.START, NextDecisionCommandKind.COMPLETE) &&
                requireNotNull(command.fact).actionAttemptId.let { attemptId ->
                    requireNotNull(attemptId)
                    when (record.state.phase) {
                        NextDecisionPhase.STARTED,
                        NextDecisionPhase.COMPLETED,
                            -> requireNotNull(record.state.actionAttemptId) != attemptId
                        NextDecisionPhase.DISMISSED,
                        NextDecisionPhase.SWITCHED,
                            -> record.state.actionAttemptId == null
                        else -> error("unsupported competing period transition")
                    }
                } &&
                record.state.version >= command.expectedVersion && successor == null)
            return
        }
        // An applied command bumps the version by exactly one, so expected 3 must return version
        // 4.
        require(record.state.version == command.expectedVersion + 1)
        when (command.command) {
            // START must leave the record STARTED with the command's own attempt id, which must be
            // non-null.
            NextDecisionCommandKind.START -> require(
                record.state.phase == NextDecisionPhase.STARTED &&
                    record.state.actionAttemptId == command.fact?.actionAttemptId &&
                    successor == null &&
                    command.fact?.actionAttemptId != null,
            )
            NextDecisionCommandKind.COMPLETE -> require(
                record.state.phase == NextDecisionPhase.COMPLETED &&
                    record.state.actionAttemptId == command.fact?.actionAttemptId && successor == null,
            )
            // DISMISS must leave the record DISMISSED with no attempt id and no successor.
            NextDecisionCommandKind.DISMISS -> require(
                record.state.phase == NextDecisionPhase.DISMISSED && record.state.actionAttemptId == null &&
                    successor == null,
            )
            // SWITCH must leave the record SWITCHED, and it also needs a successor.
            NextDecisionCommandKind.SWITCH -> {
                require(
                    record.state.phase == NextDecisionPhase.SWITCHED &&
                        record.state.actionAttemptId == null,
                )
                // The successor must point back to the switched instance, share its scope and
                // source event, hold the selected action key, and start fresh at version 1 in
                // READY with no attempt.
                val next = requireNotNull(successor).record
                require(
                    next.instance.predecessorInstanceId == command.expectedInstanceId &&
                        next.instance.scope == command.scope.wireValue &&
                        next.instance.source.eventId == record.instance.source.eventId &&
                        next.instance.actionKey == command.selectedActionKey &&
                        next.state == NextDecisionState(1, NextDecisionPhase.READY, null),
                )
            }
            else -> error("unsupported period command")
        }
    }
}
