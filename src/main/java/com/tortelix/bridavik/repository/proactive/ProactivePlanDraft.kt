/*
 * A draft tied to one risk window revision and consent version, listing the offered action
 * options.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactivePlanDraft(
    val riskWindowId: String,
    val riskWindowRevision: Long,
    val consentVersion: Long,
    val candidateSetRevision: String,
    val actions: List<ProactiveActionOption>,
)
