/*
 * Turns a basis-denial command into a JSON request body and checks the server's reply against that
 * same command. encode validates the version and identifiers before building the body. decode
 * parses the reply through NextDecisionWireCodec and returns Accepted only if the returned record
 * matches the expected instance and version and no longer offers the deny action.
 */
package com.tortelix.bridavik.domain.behavior

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.util.UUID

object NextDecisionBasisDenialWireCodec {
    fun encode(command: NextDecisionBasisDenialCommand): String {
        require(command.expectedVersion > 0L)
        command.run {
            listOf(requestId, expectedInstanceId).forEach {
                // The round trip through UUID rejects non-canonical spellings such as uppercase,
                // because toString always gives lowercase; a malformed value throws in fromString.
                require(UUID.fromString(it).toString() == it && it != "00000000-0000-0000-0000-000000000000")
            }
        }
        return Gson().toJson(
            mapOf(
                "request_id" to command.requestId,
                "decision_contract_version" to 1,
                "expected_instance_id" to command.expectedInstanceId,
                "expected_version" to command.expectedVersion,
                "command" to "deny_basis"
            )
        )
    }

    fun decode(raw: JsonElement, userId: String, command: NextDecisionBasisDenialCommand): NextDecisionBasisDenialResult.Accepted {
        val root = NextDecisionWireCodec.objectWithKeys(
            raw,
            setOf("request_id", "request_result", "server_received_at", "decision_resolution")
        )
        require(NextDecisionWireCodec.string(root, "request_id") == command.requestId)
        // An idempotent replay of an earlier request is accepted the same way as a fresh
        // acceptance.
        require(NextDecisionWireCodec.string(root, "request_result") in setOf("accepted", "idempotent_replay"))
        val receivedAt = NextDecisionWireCodec.integer(root, "server_received_at")
        val resolution = NextDecisionWireCodec.decode(root.get("decision_resolution").toString(), userId)
        // Only Ready and NoDecision carry a record, so any other resolution fails here.
        val record = requireNotNull(
            when (resolution) {
                is NextDecisionResolution.Ready -> resolution.record
                is NextDecisionResolution.NoDecision -> resolution.record
                else -> null
            }
        )
        require(record.instance.id == command.expectedInstanceId && record.state.version == command.expectedVersion)
        require(record.instance.personalBasis != null)
        require(receivedAt >= record.instance.issuedAt)
        // After a denial the server must no longer offer deny_basis. A record still in READY
        // passes only as a NoDecision with one of the two listed codes.
        require(NextDecisionCommandKind.DENY_BASIS !in resolution.allowedCommands)
        require(
            record.state.phase != NextDecisionPhase.READY ||
                (resolution is NextDecisionResolution.NoDecision && resolution.code in setOf("basis_denied", "personalization_consent_required"))
        )
        return NextDecisionBasisDenialResult.Accepted(command.requestId, receivedAt, resolution)
    }
}
