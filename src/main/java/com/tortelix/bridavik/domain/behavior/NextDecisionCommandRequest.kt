/*
 * Holds one decision command request; selected action, supported models and outcome correction are
 * optional, defaulting to null or empty.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionCommandRequest(
    val requestId: String,
    val expectedInstanceId: String,
    val expectedVersion: Long,
    val command: NextDecisionCommandKind,
    val fact: BehaviorEpisodeActionFact,
    val selectedActionKey: String? = null,
    val supportedModels: List<String> = emptyList(),
    val outcomeCorrection: NextDecisionOutcomeCorrection? = null
)
