/*
 * Declares one suspending operation that commits an episode action fact for a user under a request
 * id.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandRequest
import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrection

interface BehaviorEpisodeActionRepository {
    /**
     * Both the next decision request and the outcome correction default to null, so a caller can
     * commit the fact alone.
     */
    suspend fun commit(
        userId: String,
        requestId: String,
        fact: BehaviorEpisodeActionFact,
        nextDecisionRequest: NextDecisionCommandRequest? = null,
        outcomeCorrection: NextDecisionOutcomeCorrection? = null,
    ): BehaviorEpisodeActionCommitResult
}
