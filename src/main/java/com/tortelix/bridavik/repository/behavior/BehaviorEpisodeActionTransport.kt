package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialCommand
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult
import com.google.gson.JsonParser

interface BehaviorEpisodeActionTransport {
    suspend fun submit(userId: String, requestBody: String): BehaviorTransportResult

    /**
     * Returns Unavailable at once and ignores every argument, so a transport that does not
     * override this answers every denial as unavailable.
     */
    suspend fun denyBasis(session: PersonalizationSession, command: NextDecisionBasisDenialCommand): NextDecisionBasisDenialResult =
        NextDecisionBasisDenialResult.Unavailable
}

/**
 * Reads the "code" field of a JSON object body, so {"code":"X"} gives "X" and {"code":42}
 * gives "42". Null input, a body that is not an object, or a code that is an object or array
 * all yield null.
 */
fun parseActionErrorCode(json: String?): String? =
    // A failed parse yields a failure value, which maps to no code.
    json?.let { runCatching { JsonParser.parseString(it).asJsonObject.get("code")?.asString }.getOrNull() }
