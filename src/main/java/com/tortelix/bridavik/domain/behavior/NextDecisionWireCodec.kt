/*
 * Parses a JSON next-decision resolution into a NextDecisionResolution and checks every key set,
 * field value and cross-field rule before returning it. The encoding side and command decoding are
 * handed to other codecs. decode runs in a fixed order: resolutionRoot, then allowed_commands,
 * then decodeInstance (which calls decodeSource or decodePeriodSource, decodeExecution,
 * decodeContextReference and the personal-basis codec), then decodeState, decodeGenerationSource
 * and requireDenialPermission, and finally the builder for the status. Two failure kinds are kept
 * apart: require throws IllegalArgumentException for malformed data, while supported throws
 * UnsupportedNextDecisionContract for well-formed content outside this contract. The strict
 * readers integer, string and objectWithKeys are also exposed to the other wire codecs.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID

/**
 * Holds no mutable state, only constant key and code sets, so each call works from its arguments
 * alone.
 */
internal object NextDecisionWireCodec {
    /**
     * Returns a resolution only after every check has passed. Any failed check throws, so a caller
     * never receives a partly validated value. expectedUserId must equal the decision's user_id
     * exactly.
     */
    fun decode(
        raw: String,
        expectedUserId: String,
    ): NextDecisionResolution {
        // The top-level key set must match exactly, so a missing or unknown key fails before any
        // field is read.
        val root = resolutionRoot(raw)
        // Only version 1 is accepted. Any other number throws UnsupportedNextDecisionContract
        // rather than IllegalArgumentException.
        supported(root.integer("decision_contract_version") == 1L)

        val status = root.string("status")
        val code = root.string("code")
        val commandsJson = root["allowed_commands"]
        // The key is known to be present, but a JSON null or a non-array value fails here.
        require(commandsJson.isJsonArray)
        val commands =
            commandsJson.asJsonArray.map {
                require(it.isJsonPrimitive && it.asJsonPrimitive.isString)
                val wireValue = it.asString
                // A string that names no command kind is treated as unsupported rather than
                // malformed.
                NextDecisionCommandKind.entries.firstOrNull { kind -> kind.wireValue == wireValue }
                    ?: throw UnsupportedNextDecisionContract()
            }
        // Duplicates are rejected. For example, ["start","start"] gives a list of size 2 but a set
        // of size 1.
        require(commands.size == commands.toSet().size)

        // decision and state are either both JSON null or both present. When decision is present,
        // decodeState demands an object for state.
        val record =
            if (root["decision"].isJsonNull) {
                require(root["state"].isJsonNull)
                null
            } else {
                // The instance is decoded first because state validation compares the attempt id
                // with the instance id and the source event id.
                val instance = decodeInstance(root["decision"], expectedUserId)
                NextDecisionRecord(
                    instance = instance,
                    state = decodeState(root["state"], instance),
                )
            }

        // Decoded after the record because it is compared with the record's source and attempt.
        val generationSource = decodeGenerationSource(root, record)
        val commandSet = commands.toSet()
        // DENY_BASIS is removed before the per-status checks, so their exact-set rules ignore it,
        // and the full set is put back through copy. For example, READY with {START, DENY_BASIS}
        // is checked as {START} and returned with both.
        val decodedCommands = commandSet - NextDecisionCommandKind.DENY_BASIS
        // Runs before the status branch, so it holds for every status.
        requireDenialPermission(commandSet, record, code)
        return when (status) {
            "ready" ->
                readyResolution(code, record, decodedCommands)
                    .copy(
                        allowedCommands = commandSet,
                        generationSource = generationSource,
                    )
            "no_decision" ->
                noDecisionResolution(code, record, decodedCommands)
                    .copy(
                        allowedCommands = commandSet,
                        generationSource = generationSource,
                    )
            "unavailable" -> {
                // An unavailable resolution carries no record, no commands and only this code.
                require(record == null && commands.isEmpty() && code == "service_unavailable")
                NextDecisionResolution.Unavailable(code)
            }

            "unsupported" -> {
                require(record == null && commands.isEmpty() && code in setOf("unsupported_contract", "unsupported_scope"))
                NextDecisionResolution.Unsupported(code)
            }

            else -> throw UnsupportedNextDecisionContract()
        }
    }

    /**
     * These three delegate to other codecs. Only resolution decoding is implemented in this
     * object.
     */
    fun encode(resolution: NextDecisionResolution): String = NextDecisionWireEncoding.encode(resolution)

    fun decodeCommand(raw: String): NextDecisionCommandRequest = NextDecisionCommandWireCodec.decodeCommand(raw)

    fun encodeCommand(command: NextDecisionCommandRequest): String = NextDecisionWireEncoding.encodeCommand(command)

    /**
     * Builds an instance from the decision object and checks its structure. It then checks its
     * meaning through supportedMeaning and the context-reference rules.
     */
    private fun decodeInstance(
        element: JsonElement,
        expectedUserId: String,
    ): NextDecisionInstance {
        require(element.isJsonObject)
        // Whether a predecessor is expected depends only on the key being present. A JSON null
        // value then fails in string.
        val includePredecessor = element.asJsonObject.has("predecessor_instance_id")
        val optional =
            listOf(
                "predecessor_instance_id",
                "context_ref",
                "sensitive_basis_redacted",
            )
        // The allowed key set is the required keys plus whichever optional keys are present, so
        // any other extra key fails.
        val json =
            element.objectWithKeys(
                INSTANCE_KEYS + optional.filterTo(mutableSetOf()) { element.asJsonObject.has(it) },
            )
        // The nested decision also repeats the contract version, which must be 1.
        supported(json.integer("decision_contract_version") == 1L)
        val id = json.string("decision_instance_id").also(::requireUuid)
        // For example, with an expected id of "42", a user_id of "042" fails because 42 prints
        // back as "42".
        val userId = json.string("user_id")
        // The user id must be the canonical text of a positive number.
        require(userId == expectedUserId && userId.toLongOrNull()?.takeIf { it > 0L }?.toString() == userId)
        val scope = json.string("scope")
        // Checked before decodeSource, which branches on the scope.
        supported(scope in setOf("episode", "daily", "weekly", "proactive"))
        val source = decodeSource(json["source"], scope)
        require(id != source.eventId)
        val predecessor =
            if (includePredecessor) {
                json.string("predecessor_instance_id").also(::requireUuid)
            } else {
                null
            }
        require(predecessor !in setOf(id, source.eventId))
        val model = json.string("model_version")
        // These two flags decide which keys evidence_basis must carry and whether a personal basis
        // is decoded.
        val proactiveContract = scope == "proactive" && model == "server_next_decision_proactive_v1"
        val personal =
            scope == "episode" && model in NextDecisionContract.personalModels ||
                scope == "daily" && model == "server_next_decision_daily_personal_v1"
        // The evidence kind is read before its key set is known, because that set depends on it.
        // Here a non-object evidence_basis or a missing kind fails with Gson's own exception
        // rather than through require.
        val evidenceKind = json["evidence_basis"].asJsonObject["kind"].asString
        // The value must be a JSON boolean when present. An absent key counts as false.
        val redacted = json["sensitive_basis_redacted"]?.also {
            require(it.isJsonPrimitive && it.asJsonPrimitive.isBoolean)
        }?.asBoolean ?: false
        // Redaction is accepted only for a personal model whose evidence kind is "redacted".
        supported(!redacted || personal && evidenceKind == "redacted")
        val explicitPersonal = personal && !redacted
        // For example, an episode personal model with kind "time_bucket_outcomes" must carry
        // exactly kind, version, consent_version, outcomes and time_bucket. Any other evidence
        // kind adds neither extra key.
        val keys =
            when {
                explicitPersonal ->
                    listOf(
                        "kind",
                        "version",
                        "consent_version",
                        "outcomes",
                    ) + when (evidenceKind) {
                        "time_bucket_outcomes" -> setOf("time_bucket")
                        "path_prefix_outcomes" -> setOf("path_prefix")
                        else -> emptySet<String>()
                    }
                proactiveContract -> listOf("kind", "version", "consent_version")
                else -> listOf("kind", "version")
            }
        val evidence = json["evidence_basis"].objectWithKeys(keys.toSet())
        val actionKey = json.string("action_key")
        val reasonKey = json.string("reason_key")
        val basisKind = evidence.string("kind")
        supported(evidence.integer("version") == 1L)
        // A positive consent version is demanded only under the proactive contract.
        if (proactiveContract) supported(evidence.integer("consent_version") > 0L)
        supported(json.integer("catalog_version") == 1L && json.integer("display_version") == 1L)
        val issuedAt = json.integer("issued_at")
        // Both ends of the window are inclusive. For example, an sos window starting at 1_000
        // expires at 7_201_000, so an issuedAt of 7_201_000 passes and 7_201_001 fails.
        require(issuedAt <= source.windowExpiresAt && issuedAt >= source.windowStartedAt)
        // The version fields are set to 1 because each was checked to be 1 above.
        val instance =
            NextDecisionInstance(
                contractVersion = 1,
                id = id,
                userId = userId,
                scope = scope,
                source = source,
                actionKey = actionKey,
                reasonKey = reasonKey,
                evidenceKind = basisKind,
                evidenceVersion = 1,
                modelVersion = model,
                catalogVersion = 1,
                displayVersion = 1,
                issuedAt = issuedAt,
                executionSpec = decodeExecution(json["execution_spec"], actionKey),
                predecessorInstanceId = predecessor,
                contextReference = json["context_ref"]?.let { decodeContextReference(it, issuedAt) },
                personalBasis =
                    if (explicitPersonal) {
                        // A personal basis is decoded only for an unredacted personal model. It
                        // receives the source, action key and issue time for its own checks.
                        NextDecisionPersonalBasisWire.decode(evidence, source, actionKey, issuedAt)
                    } else {
                        null
                    },
                sensitiveBasisRedacted = redacted,
                evidenceConsentVersion = if (proactiveContract) evidence.integer("consent_version") else null,
            )
        // Meaning checks run on the assembled instance, after all structural decoding has
        // finished.
        supported(supportedMeaning(instance))
        // A context reference cannot go with an execution spec of kind "user_confirmed".
        supported(instance.contextReference == null || instance.executionSpec.kind != "user_confirmed")
        // A context reference is allowed only for the model versions listed here.
        supported(
            instance.contextReference == null ||
                instance.modelVersion in
                setOf(
                    "server_next_decision_user_selected_v1",
                    "server_next_decision_context_updated_v1",
                    "server_next_decision_continuation_v1",
                    "server_next_decision_episode_outcomes_v1",
                    "server_next_decision_trigger_outcomes_v1",
                    "server_next_decision_state_set_outcomes_v1",
                    "server_next_decision_time_bucket_outcomes_v1",
                    "server_next_decision_path_prefix_outcomes_v1",
                    "server_next_decision_daily_personal_v1",
                ),
        )
        return instance
    }

    /**
     * Episode sources are either sos or relapse_recovery, and a recovery source adds
     * source_revision. Other scopes go to decodePeriodSource.
     */
    private fun decodeSource(
        element: JsonElement,
        scope: String,
    ): NextDecisionSource {
        require(element.isJsonObject)
        if (scope != "episode") return decodePeriodSource(element, scope)
        val episodeType = element.asJsonObject.string("episode_type")
        supported(episodeType in setOf("sos", "relapse_recovery"))
        val isRecovery = episodeType == "relapse_recovery"
        val json = element.objectWithKeys(if (isRecovery) SOURCE_KEYS + "source_revision" else SOURCE_KEYS)
        val eventId = json.string("source_event_id").also(::requireUuid)
        val start = json.integer("window_started_at")
        // Windows are fixed in milliseconds: 24 hours for recovery and 2 hours for sos. expires
        // must equal start plus exactly that span.
        val expectedWindow = if (isRecovery) 86_400_000L else 7_200_000L
        require(start > 0L)
        require(start <= Long.MAX_VALUE - expectedWindow)
        require(json.integer("window_expires_at") == start + expectedWindow)
        val timezone = json.string("timezone")
        if (isRecovery) {
            require(timezone.isEmpty())
        } else {
            require(timezone.isNotEmpty())
            // ZoneId.of throws for an unknown or badly formed zone id. The result is discarded, so
            // the call acts only as a check.
            ZoneId.of(timezone)
        }
        val revisionId =
            if (isRecovery) {
                json.string("source_revision").also(::requireUuid)
            } else {
                null
            }
        return NextDecisionSource(
            episodeType = episodeType,
            eventId = eventId,
            windowStartedAt = start,
            windowExpiresAt = json.integer("window_expires_at"),
            timezone = timezone,
            revisionId = revisionId,
        )
    }

    /**
     * Checks daily, weekly and proactive sources. The source_type must match the scope, and period
     * windows must line up with the local calendar.
     */
    private fun decodePeriodSource(
        element: JsonElement,
        scope: String,
    ): NextDecisionSource {
        val json = element.objectWithKeys(PERIOD_SOURCE_KEYS)
        val sourceType = json.string("source_type")
        val expectedType =
            when (scope) {
                "proactive" -> "proactive_reminder_instance"
                "daily" -> "daily_period"
                "weekly" -> "weekly_review"
                else -> throw UnsupportedNextDecisionContract()
            }
        supported(sourceType == expectedType)
        val eventId = json.string("source_event_id").also(::requireUuid)
        val periodId = json.string("period_id")
        val authorityVersion = json.integer("authority_version")
        // A version of zero or below is unsupported rather than malformed.
        supported(authorityVersion > 0L)
        val started = json.integer("window_started_at")
        val expires = json.integer("window_expires_at")
        val timezone = json.string("timezone")
        ZoneId.of(timezone)
        // The start must be positive and the window must be non-empty.
        require(started > 0L && expires > started)
        if (scope == "proactive") {
            // A proactive period id must be a canonical UUID, and no calendar alignment is checked
            // for it.
            periodId.also(::requireUuid)
        } else {
            // Daily and weekly windows start at local midnight and end one millisecond before the next period.
            val start = Instant.ofEpochMilli(started).atZone(ZoneId.of(timezone))
            // Adding 1 ms turns the inclusive last millisecond into the next period's start.
            // Because plusDays and plusWeeks work in local time, a 23-hour or 25-hour day across a
            // DST change is still accepted.
            val end = Instant.ofEpochMilli(expires).plusMillis(1).atZone(ZoneId.of(timezone))
            require(start.toLocalTime() == LocalTime.MIDNIGHT)
            if (scope == "daily") {
                // The period id must be the ISO local date on which the window starts.
                require(periodId == start.toLocalDate().toString() && end == start.plusDays(1))
            } else {
                // Only the format of the weekly id is checked. The window itself must start at
                // Monday midnight and span one local week.
                require(
                    periodId.matches(Regex("^[0-9]{4}-W[0-9]{2}$")) &&
                        start.dayOfWeek == DayOfWeek.MONDAY &&
                        end == start.plusWeeks(1),
                )
            }
        }
        // Period sources have no revision. They carry the source type, period id and authority
        // version instead.
        return NextDecisionSource(
            episodeType = "",
            eventId = eventId,
            windowStartedAt = started,
            windowExpiresAt = expires,
            timezone = timezone,
            revisionId = null,
            sourceType = sourceType,
            periodId = periodId,
            authorityVersion = authorityVersion,
        )
    }

    // A generation source is only accepted for an attempted relapse recovery whose source revision changed.
    private fun decodeGenerationSource(
        root: JsonObject,
        record: NextDecisionRecord?,
    ): NextDecisionSource? {
        // An absent key gives null. resolutionRoot only allowed the key because it was present.
        val element = root["generation_source"] ?: return null
        // The object is always decoded as an episode source, so a period-shaped object fails here.
        val source = decodeSource(element, "episode")
        // This also rules out a null record, so the requireNotNull on the next line cannot fail.
        require(record?.state?.actionAttemptId != null)
        val decision = requireNotNull(record).instance.source
        // The generation source must name the same recovery event as the decision but carry a
        // different revision.
        require(
            source.episodeType == "relapse_recovery" &&
                decision.episodeType == source.episodeType &&
                source.eventId == decision.eventId &&
                source.revisionId != decision.revisionId,
        )
        return source
    }

    private fun decodeContextReference(
        element: JsonElement,
        issuedAt: Long,
    ): NextDecisionContextReference {
        // All four keys are required, and no others are allowed.
        val json = element.objectWithKeys(setOf("snapshot_id", "erasure_version", "consent_version", "expires_at"))
        val snapshotId = json.string("snapshot_id").also(::requireUuid)
        require(snapshotId != "00000000-0000-0000-0000-000000000000")
        val erasureVersion = json.integer("erasure_version")
        require(erasureVersion >= 0L)
        val consentVersion = json.integer("consent_version")
        require(consentVersion > 0L)
        val expiresAt = json.integer("expires_at")
        // Expiry must come after issue and within 30 minutes (1_800_000 ms). For example, issued
        // at 1_000 and expiring at 1_801_000 passes, while 1_801_001 fails.
        require(expiresAt > issuedAt && expiresAt - issuedAt <= 30L * 60L * 1000L)
        return NextDecisionContextReference(
            snapshotId = snapshotId,
            erasureVersion = erasureVersion,
            consentVersion = consentVersion,
            expiresAt = expiresAt,
        )
    }

    /**
     * All four keys must be present. duration_seconds may be JSON null, which gives a null
     * duration. NextDecisionContract then decides whether the spec fits the action key.
     */
    private fun decodeExecution(
        element: JsonElement,
        actionKey: String,
    ): NextDecisionExecutionSpec {
        val json = element.objectWithKeys(setOf("kind", "duration_seconds", "resource_id", "resource_version"))
        return NextDecisionExecutionSpec(
            durationSeconds = json["duration_seconds"]?.takeIf { !it.isJsonNull }?.let {
                json.integer("duration_seconds").also {
                    supported(it in 1L..Int.MAX_VALUE.toLong())
                }.toInt()
            },
            kind = json.string("kind"),
            resourceId = json.string("resource_id"),
            resourceVersion = json.integer("resource_version"),
        ).also { supported(NextDecisionContract.supportsExecution(actionKey, it)) }
    }

    /**
     * Text that is not valid JSON fails inside Gson's parser. Valid JSON that is not an object
     * fails in objectWithKeys.
     */
    private fun resolutionRoot(raw: String): JsonObject {
        val parsed = JsonParser.parseString(raw)
        val keys =
            if (
                parsed.isJsonObject &&
                parsed.asJsonObject.has("generation_source")
            ) {
                RESOLUTION_KEYS + "generation_source"
            } else {
                RESOLUTION_KEYS
            }
        return parsed.objectWithKeys(keys)
    }

    /**
     * The state must have exactly version, phase and action_attempt_id. The attempt is either JSON
     * null or a canonical UUID.
     */
    private fun decodeState(
        element: JsonElement,
        instance: NextDecisionInstance,
    ): NextDecisionState {
        val json = element.objectWithKeys(setOf("version", "phase", "action_attempt_id"))
        val phase =
            NextDecisionPhase.entries.firstOrNull { it.wireValue == json.string("phase") }
                ?: throw UnsupportedNextDecisionContract()
        val version = json.integer("version")
        val attempt = if (json["action_attempt_id"].isJsonNull) null else json.string("action_attempt_id").also(::requireUuid)
        // For a non-episode scope in COMPLETED with no attempt, the version must be 2, even though
        // phaseVersions(COMPLETED) would require 3 to 4.
        val completedLegacyRelapseAttempt =
            instance.scope != "episode" &&
                phase == NextDecisionPhase.COMPLETED &&
                attempt == null
        val hasValidPhaseVersion =
            if (completedLegacyRelapseAttempt) {
                version == 2L
            } else {
                version in phaseVersions(phase)
            }
        require(hasValidPhaseVersion)
        // READY, DISMISSED and SWITCHED must have no attempt, and every other phase must have one,
        // except in the case above. For example, STARTED with a null attempt fails.
        require(
            completedLegacyRelapseAttempt ||
                (phase in setOf(NextDecisionPhase.READY, NextDecisionPhase.DISMISSED, NextDecisionPhase.SWITCHED)) ==
                (attempt == null),
        )
        // An attempt id may not reuse the instance id or the source event id.
        require(attempt == null || attempt !in setOf(instance.id, instance.source.eventId))
        return NextDecisionState(version, phase, attempt)
    }

    // Accepted state versions for each phase.
    private fun phaseVersions(phase: NextDecisionPhase): LongRange =
        when (phase) {
            NextDecisionPhase.READY -> 1L..1L
            NextDecisionPhase.STARTED, NextDecisionPhase.DISMISSED, NextDecisionPhase.SWITCHED -> 2L..2L
            NextDecisionPhase.COMPLETED, NextDecisionPhase.RESTARTED -> 3L..4L
            NextDecisionPhase.CONTINUED -> 4L..5L
            NextDecisionPhase.INTERRUPTED -> 3L..3L
        }

    /**
     * Only the READY and STARTED phases can be ready. READY allows START, optionally with DISMISS,
     * and SWITCH only together with both. STARTED needs COMPLETE, may add INTERRUPT or RESTART,
     * and nothing else. For example, {COMPLETE, RESTART} passes and {RESTART} fails.
     */
    private fun readyResolution(
        code: String,
        record: NextDecisionRecord?,
        commands: Set<NextDecisionCommandKind>,
    ): NextDecisionResolution.Ready {
        require(code == "ready" && record != null)
        when (record.state.phase) {
            NextDecisionPhase.READY -> {
                require(
                    commands == setOf(NextDecisionCommandKind.START) ||
                        commands == setOf(NextDecisionCommandKind.START, NextDecisionCommandKind.DISMISS) ||
                        commands ==
                        setOf(
                            NextDecisionCommandKind.START,
                            NextDecisionCommandKind.DISMISS,
                            NextDecisionCommandKind.SWITCH,
                        ),
                )
            }

            NextDecisionPhase.STARTED -> {
                require(NextDecisionCommandKind.COMPLETE in commands && commands - setOf(NextDecisionCommandKind.INTERRUPT, NextDecisionCommandKind.RESTART) == setOf(NextDecisionCommandKind.COMPLETE))
            }

            NextDecisionPhase.COMPLETED,
            NextDecisionPhase.DISMISSED,
            NextDecisionPhase.SWITCHED,
            NextDecisionPhase.CONTINUED,
            NextDecisionPhase.INTERRUPTED,
            NextDecisionPhase.RESTARTED,
            -> error("Ended decision cannot be ready")
        }
        require(commands == commands.toSet())
        return NextDecisionResolution.Ready(record, commands)
    }

    /**
     * Each ended-phase code requires a record in that exact phase. Withdrawal codes go through
     * matchesWithdrawal, and all other codes require no record. For example, "dismissed" with a
     * DISMISSED record passes, while "expired" with any record fails.
     */
    private fun noDecisionResolution(
        code: String,
        record: NextDecisionRecord?,
        commands: Set<NextDecisionCommandKind>,
    ): NextDecisionResolution.NoDecision {
        require(code in NO_DECISION_CODES)
        val phaseMatches =
            when (code) {
                "completed", "candidates_exhausted" -> record?.state?.phase == NextDecisionPhase.COMPLETED
                "dismissed" -> record?.state?.phase == NextDecisionPhase.DISMISSED
                "switched" -> record?.state?.phase == NextDecisionPhase.SWITCHED
                "continued" -> record?.state?.phase == NextDecisionPhase.CONTINUED
                "interrupted" -> record?.state?.phase == NextDecisionPhase.INTERRUPTED
                "restarted" -> record?.state?.phase == NextDecisionPhase.RESTARTED
                in WITHDRAWN_CODES -> matchesWithdrawal(code, record)
                else -> record == null
            }
        require(phaseMatches)
        requireNoDecisionCommands(code, record, commands)
        return NextDecisionResolution.NoDecision(code, record, commands)
    }

    /**
     * A withdrawal applies only to a READY record. "basis_denied" needs a personal basis or a
     * redacted one. "personalization_consent_required" accepts either that or a context reference.
     * The context codes need a context reference.
     */
    private fun matchesWithdrawal(
        code: String,
        record: NextDecisionRecord?,
    ): Boolean {
        val state = record?.state ?: return false
        if (state.phase != NextDecisionPhase.READY) return false
        val instance = requireNotNull(record).instance
        val personalExposure = instance.personalBasis != null || instance.sensitiveBasisRedacted
        return when (code) {
            "personalization_consent_required" -> instance.contextReference != null || personalExposure
            "basis_denied" -> personalExposure
            else -> instance.contextReference != null
        }
    }

    /**
     * DENY_BASIS needs a decoded personal basis, so a redacted instance cannot offer it.
     * Withdrawal codes allow no commands at all, not even DENY_BASIS.
     */
    private fun requireDenialPermission(
        commands: Set<NextDecisionCommandKind>,
        record: NextDecisionRecord?,
        code: String,
    ) {
        if (NextDecisionCommandKind.DENY_BASIS in commands) {
            require(record?.instance?.personalBasis != null)
        }
        if (code in WITHDRAWN_CODES) {
            require(commands.isEmpty())
        }
    }

    /**
     * CHOOSE is ignored when comparing completed-style sets. For example, "completed" at version 4
     * allows {} or {CONTINUE} plus optional CHOOSE. At version 3 it allows {FEEDBACK} or
     * {FEEDBACK, CONTINUE} plus optional CHOOSE, or an empty set. So {CHOOSE} alone passes at
     * version 4 but fails at version 3.
     */
    private fun requireNoDecisionCommands(
        code: String,
        record: NextDecisionRecord?,
        commands: Set<NextDecisionCommandKind>,
    ) {
        when (code) {
            "interrupted" -> {
                require(commands.isEmpty() || commands == setOf(NextDecisionCommandKind.RESTART))
            }

            "completed", "candidates_exhausted" -> {
                val feedback =
                    if (record?.state?.version == 3L) {
                        setOf(NextDecisionCommandKind.FEEDBACK)
                    } else {
                        emptySet()
                    }
                val base = if (code == "completed") feedback + NextDecisionCommandKind.CONTINUE else feedback
                val withoutChoose = commands - NextDecisionCommandKind.CHOOSE
                require(commands.isEmpty() || withoutChoose == feedback || withoutChoose == base)
            }

            else -> require(commands.isEmpty())
        }
    }

    /**
     * The identity check runs first. Each model version then has its own reason and evidence
     * pairs, and any model not listed falls through to the personal checks.
     */
    private fun supportedMeaning(instance: NextDecisionInstance): Boolean {
        if (!supportedInstanceIdentity(instance)) return false
        return when (instance.modelVersion) {
            "server_next_decision_fixed_v1" -> supportedFixedMeaning(instance, "fixed_short_action")

            "server_next_decision_context_updated_v1" -> supportedFixedMeaning(instance, "context_refreshed")

            "server_next_decision_source_corrected_v1" -> supportedCorrectedMeaning(instance)
            "server_next_decision_user_selected_v1" -> instance.reasonKey == "user_selected_action" && instance.evidenceKind == "user_selected"
            "server_next_decision_restart_v1" -> instance.reasonKey == "user_restarted_action" && instance.evidenceKind == "user_selected"
            "server_next_decision_continuation_v1" ->
                instance.actionKey in NextDecisionContract.automaticActionKeys &&
                    instance.reasonKey == "untried_action" &&
                    instance.evidenceKind == "episode_history"

            "server_next_decision_daily_personal_v1" -> supportedDailyPersonalMeaning(instance)
            "server_next_decision_daily_v1" ->
                instance.scope == "daily" &&
                    instance.predecessorInstanceId == null &&
                    (
                        instance.reasonKey in setOf("cold_start_no_history", "relapsed_today") &&
                            instance.evidenceKind == "fixed" ||
                            instance.reasonKey == "weakest_eligible_last_7d" &&
                            instance.evidenceKind == "period_history" ||
                            instance.reasonKey == "accepted_weekly_commitment" &&
                            instance.evidenceKind == "weekly_commitment"
                    )

            "server_next_decision_weekly_v1" ->
                instance.scope == "weekly" &&
                    instance.predecessorInstanceId == null &&
                    (
                        instance.reasonKey == "trusted_weekly_review" &&
                            instance.evidenceKind == "weekly_review" ||
                            instance.reasonKey == "weekly_fixed_fallback" &&
                            instance.evidenceKind == "fixed"
                    )

            "server_next_decision_proactive_v1" ->
                instance.scope == "proactive" &&
                    instance.predecessorInstanceId == null &&
                    instance.reasonKey.isNotBlank() &&
                    instance.evidenceKind == "proactive_plan" &&
                    requireNotNull(instance.evidenceConsentVersion) > 0L

            else -> instance.modelVersion in NextDecisionContract.personalModels && supportedPersonalMeaning(instance)
        }
    }

    /**
     * Episode rule: the fixed model is used exactly when there is no predecessor, while personal
     * models accept either case. For example, user_selected with a predecessor passes (false ==
     * false), and without one it fails.
     */
    private fun supportedInstanceIdentity(instance: NextDecisionInstance): Boolean {
        if (instance.scope == "proactive") {
            return instance.modelVersion == "server_next_decision_proactive_v1" &&
                instance.predecessorInstanceId == null &&
                instance.actionKey in NextDecisionContract.proactiveActionKeys
        }
        // For daily and weekly scopes, the action must be a period action. The scope's own model
        // (plus daily_personal for daily) needs no predecessor, and user_selected needs one in
        // either scope.
        if (instance.scope != "episode") {
            val modelVersion =
                if (instance.scope == "daily") {
                    "server_next_decision_daily_v1"
                } else {
                    "server_next_decision_weekly_v1"
                }
            return instance.actionKey in NextDecisionContract.periodActionKeys &&
                (
                    (
                        instance.modelVersion in
                            setOf(modelVersion, "server_next_decision_daily_personal_v1") &&
                            instance.scope == "daily" && instance.predecessorInstanceId == null
                    ) ||
                        (
                            instance.modelVersion == modelVersion &&
                                instance.scope == "weekly" && instance.predecessorInstanceId == null
                        ) ||
                        (
                            instance.modelVersion == "server_next_decision_user_selected_v1" &&
                                instance.predecessorInstanceId != null
                        )
                )
        }
        val fixedContract = instance.modelVersion == "server_next_decision_fixed_v1"
        return (
            instance.modelVersion in NextDecisionContract.personalModels ||
                fixedContract == (instance.predecessorInstanceId == null)
        ) && instance.actionKey in NextDecisionContract.supportedActionKeys
    }

    /**
     * The fixed meanings accept only guided_breathing with fixed evidence and the given reason.
     */
    private fun supportedFixedMeaning(
        instance: NextDecisionInstance,
        reason: String,
    ): Boolean = instance.actionKey == "guided_breathing" && instance.reasonKey == reason && instance.evidenceKind == "fixed"

    private fun supportedCorrectedMeaning(instance: NextDecisionInstance): Boolean =
        instance.source.episodeType == "relapse_recovery" &&
            supportedFixedMeaning(instance, "source_corrected")

    /**
     * Only automatic actions are accepted. A redacted basis is tried first. Otherwise a decoded
     * basis is required and the model chooses the rule.
     */
    private fun supportedPersonalMeaning(instance: NextDecisionInstance): Boolean {
        if (instance.actionKey !in NextDecisionContract.automaticActionKeys) return false
        if (supportedRedactedPersonalMeaning(instance)) return true
        if (instance.personalBasis == null) return false
        return when (instance.modelVersion) {
            "server_next_decision_episode_outcomes_v1" -> supportedOverallMeaning(instance)
            "server_next_decision_trigger_outcomes_v1" ->
                supportedContextualMeaning(instance, "personal_trigger_outcomes", "trigger_outcomes")
            "server_next_decision_state_set_outcomes_v1" ->
                supportedContextualMeaning(instance, "personal_state_set_outcomes", "state_set_outcomes")
            "server_next_decision_time_bucket_outcomes_v1" -> supportedTimeBucketMeaning(instance)
            "server_next_decision_path_prefix_outcomes_v1" -> supportedPathPrefixMeaning(instance)
            else -> false
        }
    }

    /**
     * A redacted instance needs a context reference, no basis, evidence kind "redacted", and the
     * reason that belongs to its model.
     */
    private fun supportedRedactedPersonalMeaning(instance: NextDecisionInstance): Boolean {
        if (!instance.sensitiveBasisRedacted || instance.contextReference == null) return false
        if (instance.personalBasis != null || instance.evidenceKind != "redacted") return false
        val reason =
            when (instance.modelVersion) {
                "server_next_decision_episode_outcomes_v1" -> "personal_episode_outcomes"
                "server_next_decision_trigger_outcomes_v1" -> "personal_trigger_outcomes"
                "server_next_decision_state_set_outcomes_v1" -> "personal_state_set_outcomes"
                "server_next_decision_time_bucket_outcomes_v1" -> "personal_time_bucket_outcomes"
                "server_next_decision_path_prefix_outcomes_v1" -> "personal_path_prefix_outcomes"
                else -> return false
            }
        return instance.reasonKey == reason
    }

    private fun supportedOverallMeaning(instance: NextDecisionInstance): Boolean =
        instance.reasonKey == "personal_episode_outcomes" &&
            instance.evidenceKind == "episode_outcomes" &&
            instance.personalBasis.let { it == null || it.timeBucket == null && it.pathPrefix == null }

    /**
     * The consent version of the context reference must equal the basis's consent version. Neither
     * time bucket nor path prefix may be set.
     */
    private fun supportedContextualMeaning(
        instance: NextDecisionInstance,
        reason: String,
        evidence: String,
    ): Boolean =
        instance.reasonKey == reason &&
            instance.evidenceKind == evidence &&
            instance.contextReference != null &&
            instance.personalBasis?.let {
                instance.contextReference?.consentVersion == it.consentVersion &&
                    it.timeBucket == null &&
                    it.pathPrefix == null
            } == true

    /**
     * Unlike the contextual and path-prefix rules, no context reference is required here.
     */
    private fun supportedTimeBucketMeaning(instance: NextDecisionInstance): Boolean =
        instance.reasonKey == "personal_time_bucket_outcomes" &&
            instance.evidenceKind == "time_bucket_outcomes" &&
            instance.personalBasis?.let { it.timeBucket != null && it.pathPrefix == null } == true

    /**
     * A path-prefix decision also needs a predecessor and matching consent versions.
     */
    private fun supportedPathPrefixMeaning(instance: NextDecisionInstance): Boolean =
        instance.reasonKey == "personal_path_prefix_outcomes" &&
            instance.evidenceKind == "path_prefix_outcomes" &&
            instance.personalBasis?.let { it.pathPrefix != null && it.timeBucket == null } == true &&
            instance.contextReference != null &&
            instance.contextReference?.consentVersion == instance.personalBasis?.consentVersion &&
            instance.predecessorInstanceId != null

    /**
     * Redacted daily decisions are checked only for shape and a reason from
     * DAILY_PERSONAL_REASONS. Explicit ones pair each evidence kind with one reason, and with
     * which of time bucket or path prefix must be set.
     */
    private fun supportedDailyPersonalMeaning(instance: NextDecisionInstance): Boolean {
        if (instance.sensitiveBasisRedacted) {
            return instance.scope == "daily" &&
                instance.predecessorInstanceId == null &&
                instance.contextReference != null &&
                instance.evidenceKind == "redacted" &&
                instance.reasonKey in DAILY_PERSONAL_REASONS
        }
        val basis = instance.personalBasis ?: return false
        if (
            instance.scope != "daily" ||
            instance.predecessorInstanceId != null ||
            instance.actionKey !in NextDecisionContract.periodActionKeys ||
            instance.contextReference == null ||
            instance.contextReference?.consentVersion != basis.consentVersion
        ) {
            return false
        }
        return when (instance.evidenceKind) {
            "episode_outcomes" ->
                instance.reasonKey == "daily_personal_episode_outcomes" &&
                    basis.timeBucket == null &&
                    basis.pathPrefix == null
            "trigger_outcomes" ->
                instance.reasonKey == "daily_personal_trigger_outcomes" &&
                    basis.timeBucket == null &&
                    basis.pathPrefix == null
            "state_set_outcomes" ->
                instance.reasonKey == "daily_personal_state_set_outcomes" &&
                    basis.timeBucket == null &&
                    basis.pathPrefix == null
            "time_bucket_outcomes" ->
                instance.reasonKey == "daily_personal_time_bucket_outcomes" &&
                    basis.timeBucket != null &&
                    basis.pathPrefix == null
            "path_prefix_outcomes" ->
                instance.reasonKey == "daily_personal_path_prefix_outcomes" &&
                    basis.pathPrefix != null &&
                    basis.timeBucket == null
            else -> false
        }
    }

    /**
     * Accepts a JSON number whose text is a plain decimal integer that fits in Long. For example,
     * 1.0, 1e3 and 01 fail the pattern, and 9223372036854775808 matches it but fails toLongOrNull.
     */
    internal fun JsonObject.integer(key: String): Long {
        val raw = requireNotNull(this[key])
        require(raw.isJsonPrimitive && raw.asJsonPrimitive.isNumber && INTEGER_PATTERN.matches(raw.asString))
        return requireNotNull(raw.asString.toLongOrNull())
    }

    /**
     * Only JSON strings pass. Numbers, booleans and null are not converted.
     */
    internal fun JsonObject.string(key: String): String {
        val raw = requireNotNull(this[key])
        require(raw.isJsonPrimitive && raw.asJsonPrimitive.isString)
        return raw.asString
    }

    /**
     * Marks content that is well formed but outside this contract, so callers can tell it apart
     * from malformed data.
     */
    private fun supported(condition: Boolean) {
        if (!condition) throw UnsupportedNextDecisionContract()
    }

    /**
     * Key sets must be equal, so a missing key and an extra key both fail. A JSON null or a
     * non-object also fails.
     */
    internal fun JsonElement.objectWithKeys(keys: Set<String>): JsonObject {
        require(isJsonObject && asJsonObject.keySet() == keys)
        return asJsonObject
    }

    // The other wire codecs call the three readers above with the receiver as first argument.
    @JvmName("integerOf")
    internal fun integer(json: JsonObject, key: String): Long = json.integer(key)

    @JvmName("stringOf")
    internal fun string(json: JsonObject, key: String): String = json.string(key)

    /**
     * Accepts any collection, and duplicate keys collapse in toSet.
     */
    @JvmName("objectWithKeysOf")
    internal fun objectWithKeys(element: JsonElement, keys: Collection<String>): JsonObject = element.objectWithKeys(keys.toSet())

    /**
     * UUID.fromString is lenient about text forms. Requiring the round trip to match means only
     * the lowercase, canonical 36-character form is accepted.
     */
    private fun requireUuid(value: String) {
        require(UUID.fromString(value).toString() == value)
    }

    /**
     * An optional minus sign is followed by either 0 or digits with no leading zero.
     */
    private val INTEGER_PATTERN = Regex("-?(0|[1-9][0-9]*)")
    /**
     * generation_source is added only when present, in resolutionRoot.
     */
    private val RESOLUTION_KEYS =
        setOf(
            "decision_contract_version",
            "status",
            "code",
            "decision",
            "state",
            "allowed_commands",
        )
    /**
     * Required on every decision. decodeInstance adds the three optional keys only when they
     * appear.
     */
    private val INSTANCE_KEYS =
        setOf(
            "decision_contract_version",
            "decision_instance_id",
            "user_id",
            "scope",
            "source",
            "action_key",
            "reason_key",
            "evidence_basis",
            "model_version",
            "catalog_version",
            "display_version",
            "issued_at",
            "execution_spec",
        )
    /**
     * A recovery source adds source_revision to these keys.
     */
    private val SOURCE_KEYS =
        setOf(
            "episode_type",
            "source_event_id",
            "window_started_at",
            "window_expires_at",
            "timezone",
        )
    private val PERIOD_SOURCE_KEYS =
        setOf(
            "source_type",
            "source_event_id",
            "period_id",
            "authority_version",
            "window_started_at",
            "window_expires_at",
            "timezone",
        )
    /**
     * For these codes the record must be READY and carry a context reference.
     * personalization_consent_required also accepts a personal or redacted basis.
     */
    private val CONTEXT_WITHDRAWN_CODES =
        setOf(
            "current_context_erased",
            "current_context_conflict",
            "personalization_consent_required",
            "current_context_expired",
            "current_context_replaced",
            "current_context_source_unavailable",
        )
    private val WITHDRAWN_CODES = CONTEXT_WITHDRAWN_CODES + "basis_denied"
    /**
     * Codes that have neither a phase branch nor a withdrawal branch in noDecisionResolution
     * require a null record.
     */
    private val NO_DECISION_CODES =
        setOf(
            "disabled",
            "expired",
            "not_prepared",
            "legacy_episode",
            "completed",
            "dismissed",
            "switched",
            "continued",
            "candidates_exhausted",
            "interrupted",
            "restarted",
            "source_corrected",
            "basis_denied",
            "all_completed",
            "weekly_review_not_ready",
            "fulfillment_invalidated",
        ) + CONTEXT_WITHDRAWN_CODES
    /**
     * Read only by the redacted branch of supportedDailyPersonalMeaning.
     */
    private val DAILY_PERSONAL_REASONS =
        setOf(
            "daily_personal_episode_outcomes",
            "daily_personal_trigger_outcomes",
            "daily_personal_state_set_outcomes",
            "daily_personal_time_bucket_outcomes",
            "daily_personal_path_prefix_outcomes",
        )
}
