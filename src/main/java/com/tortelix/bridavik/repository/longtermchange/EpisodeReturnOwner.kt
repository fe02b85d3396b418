/*
 * Checks episode return reads and answers locally before handing them to the transport, and
 * strictly decodes server JSON responses into read and command results. Local checks cover a blank
 * token or user, a bad episode identifier, a negative revision, a status whose return time does
 * not fit it, and a bad request id; each failure short-circuits to Unsupported or Invalid without
 * calling the transport. The decoders demand an envelope with exactly code, message and data, with
 * code 200, and then an exact key set inside data; any extra, missing or mistyped field yields
 * null instead of a partial result. Decoded facts must echo the requested identity and the
 * contract version, and requestBody writes commands with the same wire names.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class EpisodeReturnOwner @Inject constructor(
    private val transport: EpisodeReturnTransport,
) {
    /**
     * The transport's result is passed through unchanged once the token and identity checks pass.
     */
    suspend fun read(token: String, identity: EpisodeReturnIdentity): EpisodeReturnReadResult =
        if (token.isBlank() || !valid(identity)) EpisodeReturnReadResult.Unsupported else transport.read(token, identity)

    /**
     * The command carries baseRevision as its expected revision; requestId and answeredAt default
     * to a fresh random UUID and the current clock, so a caller that wants a retry to reuse the
     * same request id must pass it explicitly.
     */
    suspend fun answer(
        userId: String,
        episode: EpisodeReturnIdentity,
        baseRevision: Long,
        status: EpisodeReturnStatus,
        occurredAt: Long?,
        requestId: String = UUID.randomUUID().toString(),
        answeredAt: Long = System.currentTimeMillis(),
    ): EpisodeReturnCommandResult {
        // A status only counts when its return time fits it; UNKNOWN is never accepted.
        val fieldsOk = when (status) {
            // A return time later than answeredAt is rejected; equal is allowed.
            EpisodeReturnStatus.RETURNED -> occurredAt != null && occurredAt <= answeredAt
            // For example, NOT_YET with occurredAt 1000 is Invalid.
            EpisodeReturnStatus.NOT_YET, EpisodeReturnStatus.UNSURE -> occurredAt == null
            EpisodeReturnStatus.UNKNOWN -> false
        }
        // Revision 0 passes; any single failed check returns Invalid before the transport is
        // reached.
        if (userId.isBlank() || !valid(episode) || baseRevision < 0L || !fieldsOk || !validUuid(requestId)) {
            return EpisodeReturnCommandResult.Invalid
        }
        return transport.command(
            userId,
            EpisodeReturnCommand(
                episode = episode,
                expectedRevision = baseRevision,
                status = status,
                returnedAtMs = occurredAt,
                clientRequestId = requestId,
            ),
        )
    }
}

/**
 * Written into every request body and required to match in every decoded fact.
 */
private const val EPISODE_RETURN_CONTRACT_VERSION = 1

/**
 * Compared by set equality, so an envelope with an extra key is rejected.
 */
private val EPISODE_RETURN_ENVELOPE_KEYS = setOf("code", "message", "data")

/**
 * Required fact keys; beyond these, only returned_at, duration_seconds and updated_at are
 * tolerated.
 */
private val EPISODE_RETURN_FACT_KEYS = setOf(
    "contract_version",
    "episode",
    "status",
    "revision",
    "occurred_at",
    "correction_expires_at",
    "editable",
)

/**
 * Gives null for any malformed response and Missing only for an explicit JSON null data. A fact
 * that fails to decode also gives null, not Missing.
 */
internal fun decodeEpisodeReturnRead(
    element: JsonElement,
    identity: EpisodeReturnIdentity,
): EpisodeReturnReadResult? {
    val envelope = element.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
    // A code that is not a number, or does not fit an Int, also fails the 200 check.
    if (envelope.keySet() != EPISODE_RETURN_ENVELOPE_KEYS || erInt(envelope, "code") != 200) return null
    val data = envelope.get("data") ?: return null
    // Gson stores an explicit null as a JsonNull element, so this is distinct from an absent key.
    if (data.isJsonNull) return EpisodeReturnReadResult.Missing
    return decodeEpisodeReturnFact(data, identity)?.let(EpisodeReturnReadResult::Available)
}

internal fun decodeEpisodeReturnCommand(
    element: JsonElement,
    identity: EpisodeReturnIdentity,
): EpisodeReturnCommandResult? {
    val envelope = element.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
    if (envelope.keySet() != EPISODE_RETURN_ENVELOPE_KEYS || erInt(envelope, "code") != 200) return null
    val data = envelope.get("data")?.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
    // For example, data holding result, fact and any third key is rejected.
    val hasFact = data.has("fact")
    val keys = data.keySet()
    if (keys != buildSet {
            this += "result"
            if (hasFact) this += "fact"
        }
    ) {
        return null
    }
    // A present but undecodable fact rejects the whole response instead of being dropped.
    val fact = if (hasFact) decodeEpisodeReturnFact(data.get("fact"), identity) ?: return null else null

    // Accepted requires a fact; invalid, gone and retryable forbid one; replayed, ineligible and
    // conflict take one optionally. An unknown or non-string result gives null.
    return when (erString(data, "result")) {
        "accepted" -> fact?.let(EpisodeReturnCommandResult::Accepted)

        "replayed" -> EpisodeReturnCommandResult.Replayed(fact)

        "invalid" -> EpisodeReturnCommandResult.Invalid.takeIf { !hasFact }

        "ineligible" -> EpisodeReturnCommandResult.Ineligible(fact)

        "conflict" -> EpisodeReturnCommandResult.Conflict(fact)

        "gone" -> EpisodeReturnCommandResult.Gone.takeIf { !hasFact }

        "retryable" -> EpisodeReturnCommandResult.Failure.takeIf { !hasFact }

        else -> null
    }
}

private fun decodeEpisodeReturnFact(
    element: JsonElement,
    identity: EpisodeReturnIdentity,
): EpisodeReturnFact? {
    val fact = element.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return null
    val optionalKeys = setOf("returned_at", "duration_seconds", "updated_at")
    val keys = fact.keySet()
    // For example, an extra note key rejects the fact even when every required key is present.
    if (!keys.containsAll(EPISODE_RETURN_FACT_KEYS) || !keys.all { it in EPISODE_RETURN_FACT_KEYS || it in optionalKeys }) {
        return null
    }
    if (erInt(fact, "contract_version") != EPISODE_RETURN_CONTRACT_VERSION) return null

    val returnedEpisode = fact.get("episode")
        ?.takeIf(JsonElement::isJsonObject)
        ?.asJsonObject
        ?.takeIf { it.keySet() == setOf("episode_type", "episode_id") }
        ?: return null
    val episode = EpisodeReturnIdentity(
        type = EpisodeReturnType.entries.singleOrNull {
            erString(returnedEpisode, "episode_type") == it.wireValue
        } ?: return null,
        episodeId = erString(returnedEpisode, "episode_id") ?: return null,
    )
    // A fact for a different episode than the one requested is treated as malformed.
    if (episode != identity || !episode.valid()) return null

    val status = when (erString(fact, "status")) {
        "returned" -> EpisodeReturnStatus.RETURNED

        "not_yet" -> EpisodeReturnStatus.NOT_YET

        "unsure" -> EpisodeReturnStatus.UNSURE

        "unknown" -> EpisodeReturnStatus.UNKNOWN

        else -> return null
    }
    val revision = erLong(fact, "revision")?.takeIf { it >= 0 } ?: return null
    val occurredAt = erInstant(fact, "occurred_at") ?: return null
    // Times are instant strings turned into epoch milliseconds; the correction window must end
    // strictly after occurred_at.
    val expiresAt = erInstant(fact, "correction_expires_at")
        ?.takeIf { it > occurredAt }
        ?: return null
    // Optional fields that are present but malformed reject the whole fact.
    val returnedAt = erOptionalInstant(fact, "returned_at")
    if (returnedAt == null && fact.has("returned_at")) return null
    val duration = erOptionalLong(fact, "duration_seconds")
    if (duration == null && fact.has("duration_seconds")) return null
    val updatedAt = erOptionalInstant(fact, "updated_at")
    if (updatedAt == null && fact.has("updated_at")) return null
    // Only RETURNED may carry a return time or a duration.
    if (status == EpisodeReturnStatus.RETURNED) {
        // For example, a gap of 90900 ms between occurred_at and returned_at requires
        // duration_seconds of 90, and returned_at must lie between occurred_at and
        // correction_expires_at inclusive.
        val returned = returnedAt ?: return null
        // The duration must equal the whole seconds between occurrence and return.
        if (returned < occurredAt || returned > expiresAt || duration != (returned - occurredAt) / 1000) return null
    } else if (returnedAt != null || duration != null) {
        return null
    }
    // A fact at revision 0 may not carry updated_at.
    if (revision == 0L && updatedAt != null) return null

    // editable must be a JSON boolean; otherwise null is returned even at this last step.
    return EpisodeReturnFact(
        episode = episode,
        status = status,
        revision = revision,
        occurredAtMs = occurredAt,
        correctionExpiresAtMs = expiresAt,
        returnedAtMs = returnedAt,
        durationSeconds = duration,
        updatedAtMs = updatedAt,
        editable = erBoolean(fact, "editable") ?: return null,
    )
}

/**
 * Wire names match the status strings accepted when decoding.
 */
private fun wireValue(status: EpisodeReturnStatus): String = when (status) {
    EpisodeReturnStatus.RETURNED -> "returned"
    EpisodeReturnStatus.NOT_YET -> "not_yet"
    EpisodeReturnStatus.UNSURE -> "unsure"
    EpisodeReturnStatus.UNKNOWN -> "unknown"
}

private fun erString(obj: JsonObject, key: String): String? =
    obj.get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

private fun erBoolean(obj: JsonObject, key: String): Boolean? =
    obj.get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean

/**
 * Non-numbers and values that fail conversion yield null instead of throwing.
 */
private fun erInt(obj: JsonObject, key: String): Int? =
    obj.get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.runCatching { asInt }?.getOrNull()

private fun erLong(obj: JsonObject, key: String): Long? =
    obj.get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.runCatching { asLong }?.getOrNull()

/**
 * Any string Instant.parse cannot read gives null.
 */
private fun erInstant(obj: JsonObject, key: String): Long? =
    erString(obj, key)?.runCatching { Instant.parse(this).toEpochMilli() }?.getOrNull()

/**
 * Returns null both when the key is absent and when it is malformed; callers tell these apart with
 * has.
 */
private fun erOptionalLong(obj: JsonObject, key: String): Long? =
    if (obj.has(key)) erLong(obj, key) else null

private fun erOptionalInstant(obj: JsonObject, key: String): Long? =
    if (obj.has(key)) erInstant(obj, key) else null

/**
 * An uppercase identifier is rejected, not normalized.
 */
internal fun EpisodeReturnIdentity.valid(): Boolean =
    episodeId.validUuid() && episodeId == episodeId.lowercase()

/**
 * Only returned_at is optional, written as an Instant string; the episode identity is not part of
 * the body.
 */
internal fun requestBody(command: EpisodeReturnCommand): RequestBody =
    JsonObject().apply {
        addProperty("contract_version", EPISODE_RETURN_CONTRACT_VERSION)
        addProperty("client_request_id", command.clientRequestId)
        addProperty("expected_revision", command.expectedRevision)
        addProperty("status", wireValue(command.status))
        command.returnedAtMs?.let { addProperty("returned_at", Instant.ofEpochMilli(it).toString()) }
    }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

@JvmName("validIdentity")
internal fun valid(identity: EpisodeReturnIdentity): Boolean = identity.valid()

internal fun validUuid(value: String): Boolean = value.validUuid()
