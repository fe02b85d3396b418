package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermGoalStatus
import java.util.Locale
import java.util.UUID

/**
 * Goals with these statuses are treated as finished.
 */
private val TERMINAL_GOAL_STATUSES =
    setOf(LongTermGoalStatus.COMPLETED, LongTermGoalStatus.ENDED, LongTermGoalStatus.DELETED)

// Accepts only strings that parse as a UUID and are already in lowercase.
private fun validUuid(value: String): Boolean =
    runCatching { UUID.fromString(value) }.isSuccess && value.lowercase(Locale.ROOT) == value

/**
 * Clearing submitting lets the PRIVACY step continue again, so the user can retry.
 */
private fun LongTermGoalUiState.Creating.failed(message: String) =
    copy(flow = flow.copy(errorMessage = message, submitting = false))
