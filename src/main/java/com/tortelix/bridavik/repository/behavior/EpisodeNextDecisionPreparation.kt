/*
 * Represents the result of preparing a next decision: either a NextDecisionResolution or a
 * rejection identified by a string code.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

sealed interface EpisodeNextDecisionPreparation {
    data class Resolved(
        val resolution: NextDecisionResolution,
    ) : EpisodeNextDecisionPreparation

    data class Rejected(
        val code: String,
    ) : EpisodeNextDecisionPreparation
}
