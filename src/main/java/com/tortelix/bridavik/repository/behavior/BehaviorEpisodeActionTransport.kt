package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialCommand
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult

interface BehaviorEpisodeActionTransport {
    suspend fun submit(userId: String, requestBody: String): BehaviorTransportResult

    /**
     * Returns Unavailable at once and ignores every argument, so a transport that does not
     * override this answers every denial as unavailable.
     */
    suspend fun denyBasis(session: PersonalizationSession, command: NextDecisionBasisDenialCommand): NextDecisionBasisDenialResult =
        NextDecisionBasisDenialResult.Unavailable
}
