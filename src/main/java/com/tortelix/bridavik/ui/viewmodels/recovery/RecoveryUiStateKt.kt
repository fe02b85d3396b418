@file:JvmName("RecoveryUiStateKt")

package com.tortelix.bridavik.ui.viewmodels.recovery

/** 是否有任一确认操作正在提交。 */
fun RecoveryUiState.Ready.hasConfirmationInFlight(): Boolean =
    isWeeklyReviewSubmitting || isWeeklyCommitmentSubmitting ||
        isPersonalInsightSubmitting || isPersonalMapSubmitting
