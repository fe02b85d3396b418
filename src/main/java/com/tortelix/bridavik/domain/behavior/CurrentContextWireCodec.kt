/*
 * Converts current-context commands, stored snapshots and server results between Kotlin objects
 * and JSON, writing with Gson and reading through the strict NextDecisionWireCodec helpers. Every
 * decoder checks the key set, the contract version and the value ranges with require, so malformed
 * input fails instead of being partly accepted. decodeStoredCommand runs its result back through
 * encodeCommand, so a stored command passes the same checks as a new one. decodeResult ties a
 * decoded snapshot to its decoded decision, and matches decides whether a result answers a given
 * command.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

object CurrentContextWireCodec {
    /**
     * Key set passed to objectWithKeys for every snapshot; decodeSnapshot adds source_revision
     * only when the object has it.
     */
    private val SNAPSHOT_KEYS = setOf(
        "snapshot_id",
        "user_id",
        "source_type",
        "source_event_id",
        "erasure_version",
        "consent_version",
        "values",
        "observed_at",
        "expires_at",
        "retention_expires_at",
        "time_quality"
    )

    /**
     * Validates the command, then builds an ordered map; a null update is written as a "clear"
     * command with no "update" field.
     */
    fun encodeCommand(command: CurrentContextCommand): String {
        requireId(command.requestId)
        require(command.erasureVersion >= 0L)
        val root = linkedMapOf<String, Any?>(
            "context_contract_version" to 1,
            "request_id" to command.requestId,
            "command" to if (command.update == null) "clear" else "set",
            "expected_erasure_version" to command.erasureVersion
        )
        command.update?.let { update ->
            requireId(update.expectedInstanceId)
            require(update.expectedVersion > 0L && update.consentVersion > 0L)
            // The upper bound is Long.MAX_VALUE minus 7_776_000_000, the same bound decodeSnapshot
            // uses, so adding the 90-day retention to observedAt cannot overflow.
            require(
                update.observedAt in 1..9_223_372_029_078_775_807L &&
                    update.timeQuality in setOf("reliable", "uncertain")
            )
            // Passes the model list through the reader that decodeStoredCommand uses, so a list
            // that reader rejects fails here as well; the returned value is not used.
            NextDecisionPersonalBasisWire.models(gson.toJsonTree(update.supportedModels))
            val updateMap = linkedMapOf<String, Any?>(
                "expected_instance_id" to update.expectedInstanceId,
                "expected_version" to update.expectedVersion,
                "consent_version" to update.consentVersion,
                "observed_at" to update.observedAt,
                "time_quality" to update.timeQuality,
                "values" to valuesFields(update.values)
            )
            // An empty model list is left out entirely, which is why the decoder treats
            // supported_model_versions as an optional key.
            update.supportedModels
                .takeIf(List<String>::isNotEmpty)
                ?.let { updateMap["supported_model_versions"] = it }
            root["update"] = updateMap
        }
        return gson.toJson(root)
    }

    /**
     * Accepts only "set" commands, so a stored "clear" command fails the check below.
     */
    internal fun decodeStoredCommand(raw: String): CurrentContextCommand {
        val root = NextDecisionWireCodec.objectWithKeys(
            JsonParser.parseString(raw),
            setOf(
                "context_contract_version",
                "request_id",
                "command",
                "expected_erasure_version",
                "update"
            )
        )
        require(
            NextDecisionWireCodec.integer(root, "context_contract_version") == 1L &&
                NextDecisionWireCodec.string(root, "command") == "set"
        )
        val updateJson = root.get("update")
        val update = NextDecisionWireCodec.objectWithKeys(
            updateJson,
            setOf(
                "expected_instance_id",
                "expected_version",
                "consent_version",
                "observed_at",
                "time_quality",
                "values"
            ) + optionalKeys(updateJson, "supported_model_versions")
        )
        // The trailing also(::encodeCommand) repeats every encode-side check (UUID form, positive
        // versions, time quality, observedAt range) on the decoded command.
        return CurrentContextCommand(
            requestId = NextDecisionWireCodec.string(root, "request_id"),
            erasureVersion = NextDecisionWireCodec.integer(root, "expected_erasure_version"),
            update = CurrentContextUpdate(
                expectedInstanceId = NextDecisionWireCodec.string(update, "expected_instance_id"),
                expectedVersion = NextDecisionWireCodec.integer(update, "expected_version"),
                consentVersion = NextDecisionWireCodec.integer(update, "consent_version"),
                observedAt = NextDecisionWireCodec.integer(update, "observed_at"),
                timeQuality = NextDecisionWireCodec.string(update, "time_quality"),
                values = decodeValues(update.get("values")),
                supportedModels = NextDecisionPersonalBasisWire.models(update.get("supported_model_versions"))
            )
        ).also(::encodeCommand)
    }

    /**
     * Reads a server result; context and decision may each be absent or JSON null, and the erasure
     * version must be non-negative.
     */
    fun decodeResult(raw: String, expectedUserId: String): CurrentContextResult {
        val root = NextDecisionWireCodec.objectWithKeys(
            JsonParser.parseString(raw),
            setOf("context_contract_version", "erasure_version", "context", "decision")
        )
        require(NextDecisionWireCodec.integer(root, "context_contract_version") == 1L)
        val erasureVersion = NextDecisionWireCodec.integer(root, "erasure_version")
        require(erasureVersion >= 0L)
        val context = root.get("context")
            .takeIf { !it.isJsonNull }
            ?.let { decodeSnapshot(it, expectedUserId) }
        // A snapshot must carry the same erasure version as the result that wraps it.
        require(context == null || context.erasureVersion == erasureVersion)
        val decision = root.get("decision")
            .takeIf { !it.isJsonNull }
            ?.let { NextDecisionWireCodec.decode(it.toString(), expectedUserId) }
        // When both parts are present, the decision's record must point at this snapshot by
        // reference, source type, event id and revision; a decision that is neither Ready nor
        // NoDecision has no record and fails requireNotNull.
        if (context != null && decision != null) {
            val record = requireNotNull(this.record(decision))
            require(
                record.instance.contextReference == context.reference &&
                    record.instance.source.episodeType == context.sourceType &&
                    record.instance.source.eventId == context.sourceEventId &&
                    record.instance.source.revisionId == context.sourceRevision
            )
        }
        return CurrentContextResult(erasureVersion, context, decision)
    }

    internal fun decodeStoredSnapshot(raw: String, userId: String): CurrentContextSnapshot =
        decodeSnapshot(JsonParser.parseString(raw), userId)

    /**
     * time_quality is always written as "reliable" because decodeSnapshot accepts no other value;
     * the expiry fields are written as stored, and decodeSnapshot checks them against observedAt.
     */
    internal fun encodeSnapshot(snapshot: CurrentContextSnapshot): String {
        val root = linkedMapOf<String, Any?>(
            "snapshot_id" to snapshot.id,
            "user_id" to snapshot.userId,
            "source_type" to snapshot.sourceType,
            "source_event_id" to snapshot.sourceEventId,
            "erasure_version" to snapshot.erasureVersion,
            "consent_version" to snapshot.consentVersion,
            "values" to valuesFields(snapshot.values),
            "observed_at" to snapshot.observedAt,
            "expires_at" to snapshot.expiresAt,
            "retention_expires_at" to snapshot.retentionExpiresAt,
            "time_quality" to "reliable"
        )
        snapshot.sourceRevision?.let { root["source_revision"] = it }
        return gson.toJson(root)
    }

    /**
     * For a clear command, the result must be empty and its erasure version strictly newer; for a
     * set command, it must hold a decision chained to the expected instance at the same erasure
     * version.
     */
    fun matches(
        command: CurrentContextCommand,
        result: CurrentContextResult
    ): Boolean {
        val update = command.update
        return if (update == null) {
            result.context == null && result.decision == null &&
                result.erasureVersion > command.erasureVersion
        } else {
            val record = result.decision?.let { this.record(it) }
            val sourceMatches =
                record != null &&
                    result.erasureVersion == command.erasureVersion &&
                    record.instance.predecessorInstanceId == update.expectedInstanceId
            val contextDecision = result.context?.let { context ->
                val observedAt = update.observedAt
                // The snapshot id must equal the request id, and the snapshot may be observed up
                // to 5_000 before the command but not after: command 10_000 with snapshot 6_000
                // gives 4_000 and passes, while snapshot 10_001 gives -1 and fails.
                context.id == command.requestId &&
                    context.values == update.values &&
                    observedAt - context.observedAt in 0L..5_000L &&
                    context.consentVersion == update.consentVersion
            }
            // The model version is checked only when the decision has a personal basis.
            val modelMatches = record?.instance?.personalBasis == null ||
                record.instance.modelVersion in update.supportedModels
            // Without a context, the set command counts as matched only if the decision is
            // NoDecision.
            sourceMatches && modelMatches && (contextDecision ?: (result.decision is NextDecisionResolution.NoDecision))
        }
    }

    private fun decodeSnapshot(
        element: JsonElement,
        expectedUserId: String
    ): CurrentContextSnapshot {
        require(element.isJsonObject)
        val allowed = SNAPSHOT_KEYS +
            if (element.asJsonObject.has("source_revision")) setOf("source_revision") else emptySet()
        val root = NextDecisionWireCodec.objectWithKeys(element, allowed)
        // The user id must equal the expected one, and the expected id must be a canonical
        // positive decimal: "0042" fails because it reads back as "42".
        require(
            NextDecisionWireCodec.string(root, "user_id") == expectedUserId &&
                expectedUserId.toLongOrNull()?.takeIf { it > 0L }?.toString() == expectedUserId
        )
        val sourceType = NextDecisionWireCodec.string(root, "source_type")
        require(sourceType in setOf("sos", "relapse_recovery"))
        val sourceRevision = root.get("source_revision")
            ?.let { NextDecisionWireCodec.string(root, "source_revision") }
        sourceRevision?.let(::requireId)
        // relapse_recovery snapshots must carry a revision, and sos snapshots must not.
        require((sourceType == "relapse_recovery") == (sourceRevision != null))
        // Example: observedAt 1_000 requires expires_at 1_801_000 and retention_expires_at
        // 7_776_001_000.
        val observedAt = NextDecisionWireCodec.integer(root, "observed_at")
        // Expiry is 30 minutes and retention 90 days after observation; the upper bound keeps the sums in range.
        require(
            observedAt > 0L &&
                observedAt <= 9_223_372_029_078_775_807L &&
                NextDecisionWireCodec.integer(root, "expires_at") ==
                observedAt + 1_800_000L &&
                NextDecisionWireCodec.integer(root, "retention_expires_at") ==
                observedAt + 7_776_000_000L &&
                NextDecisionWireCodec.string(root, "time_quality") == "reliable"
        )
        // The expiry fields are recomputed from observedAt; the stored values were already checked
        // equal above.
        return CurrentContextSnapshot(
            id = NextDecisionWireCodec.string(root, "snapshot_id").also(::requireId),
            userId = expectedUserId,
            sourceType = sourceType,
            sourceEventId = NextDecisionWireCodec.string(root, "source_event_id").also(::requireId),
            sourceRevision = sourceRevision,
            erasureVersion = NextDecisionWireCodec.integer(root, "erasure_version")
                .also { require(it >= 0L) },
            consentVersion = NextDecisionWireCodec.integer(root, "consent_version")
                .also { require(it > 0L) },
            values = decodeValues(root.get("values")),
            observedAt = observedAt,
            expiresAt = observedAt + 1_800_000L,
            retentionExpiresAt = observedAt + 7_776_000_000L
        )
    }

    /**
     * All four keys are optional and no others are allowed; a missing key or a JSON null gives
     * null, or an empty set for states.
     */
    private fun decodeValues(element: JsonElement): CurrentContextValues {
        val keys = setOf("urge", "states", "trigger", "time_budget")
        require(element.isJsonObject && element.asJsonObject.keySet().all(keys::contains))
        val root = element.asJsonObject
        val urge = nullableString(root, "urge")?.let { value ->
            requireNotNull(CurrentUrge.entries.firstOrNull { it.wireValue == value })
        }
        val trigger = nullableString(root, "trigger")?.let { value ->
            requireNotNull(CurrentTrigger.entries.firstOrNull { it.wireValue == value })
        }
        val timeBudget = nullableString(root, "time_budget")?.let { value ->
            requireNotNull(CurrentTimeBudget.entries.firstOrNull { it.wireValue == value })
        }
        return CurrentContextValues(
            urge = urge,
            states = root.get("states")
                ?.takeIf { !it.isJsonNull }
                ?.let { value ->
                    require(value.isJsonArray &&
                        value.asJsonArray.size() <= 3
                    )
                    value.asJsonArray.map {
                        require(it.isJsonPrimitive && it.asJsonPrimitive.isString)
                        requireNotNull(CurrentState.entries.firstOrNull { state -> state.wireValue == it.asString })
                    }.also { require(it.size == it.toSet().size) }.toSet()
                }
                .orEmpty(),
            trigger = trigger,
            timeBudget = timeBudget
        )
    }

    /**
     * States are sorted so equal sets always encode alike, and an empty set is written as null; a
     * null time_budget is left out, while other nulls are written because gson serializes nulls.
     */
    private fun valuesFields(values: CurrentContextValues): Map<String, Any?> = linkedMapOf(
        "urge" to values.urge?.wireValue,
        "states" to values.states.map { it.wireValue }.sorted().ifEmpty { null },
        "trigger" to values.trigger?.wireValue
    ) + (values.timeBudget?.let { mapOf("time_budget" to it.wireValue) } ?: emptyMap())

    /**
     * Only Ready and NoDecision carry a record; every other resolution yields null.
     */
    private fun record(resolution: NextDecisionResolution): NextDecisionRecord? = when (resolution) {
        is NextDecisionResolution.Ready -> resolution.record
        is NextDecisionResolution.NoDecision -> resolution.record
        else -> null
    }

    /**
     * The id must read back from UUID.fromString unchanged, so uppercase or other non-canonical
     * spellings fail, since toString gives lowercase.
     */
    private fun requireId(id: String) {
        require(UUID.fromString(id).toString() == id && id != "00000000-0000-0000-0000-000000000000")
    }

    /**
     * Treats a missing key and a JSON null alike as null; any other value must be a string.
     */
    private fun nullableString(root: JsonObject, name: String): String? =
        root.get(name)?.takeIf { !it.isJsonNull }?.let { NextDecisionWireCodec.string(root, name) }

    /**
     * Returns the name as an extra allowed key only when the object already has it.
     */
    private fun optionalKeys(root: JsonElement, name: String): Set<String> =
        if (root.asJsonObject.has(name)) setOf(name) else emptySet()

    /**
     * serializeNulls makes null map values appear as JSON null instead of being dropped.
     */
    private val gson = GsonBuilder().serializeNulls().create()
}
