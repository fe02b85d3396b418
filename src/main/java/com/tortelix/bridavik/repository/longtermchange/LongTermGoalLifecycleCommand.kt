/*
 * Requests an action on an existing goal at an expected revision; draft and timezone may be
 * omitted and then default to null.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermGoalLifecycleCommand(
    val goalId: String,
    val expectedRevision: Long,
    val action: LongTermGoalLifecycleAction,
    val clientRequestId: String,
    val draft: LongTermGoalDraft? = null,
    val timezone: String? = null,
)
