/*
 * Ties a key to whether it may be auto-recommended and how its completion is detected.
 */
package com.tortelix.bridavik.domain.behavior

data class EpisodeActionDefinition(
    val key: EpisodeActionKey,
    val automaticRecommendation: Boolean,
    val completionSemantics: EpisodeActionCompletionSemantics
)
