/*
 * Pairs an episode action fact with its change time. It can also carry a server receipt time, an
 * outcome correction record and a decision resolution, each of which defaults to null.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrectionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

data class BehaviorEpisodeActionRemoteChange(
    val fact: BehaviorEpisodeActionFact,
    val changedAt: Long,
    val serverReceivedAt: Long? = null,
    val outcomeCorrection: NextDecisionOutcomeCorrectionRecord? = null,
    val decisionResolution: NextDecisionResolution? = null,
)
