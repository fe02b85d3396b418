/*
 * Describes one behavior fact change, with optional payloads for daily check-ins, relapse
 * submissions or completions.
 */
package com.tortelix.bridavik.repository.behavior

data class BehaviorFactChange(
    val factType: String,
    val changeType: String,
    val changedAt: Long,
    val dailyCheckin: BehaviorDailyCheckinChange? = null,
    val relapseSubmission: BehaviorRelapseSubmissionChange? = null,
    val completion: BehaviorCompletionChange? = null,
)
