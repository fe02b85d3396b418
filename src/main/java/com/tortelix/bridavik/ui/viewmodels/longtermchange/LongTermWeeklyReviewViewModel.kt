package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermReviewState
import com.tortelix.bridavik.repository.longtermchange.ReviewRecoveryAnswer
import com.tortelix.bridavik.repository.longtermchange.ReviewSubmitResult

internal fun LongTermReviewState.toUi(evidence: LongTermWeeklyReviewEvidence?): LongTermWeeklyReviewUiState.Ready {
    // Held in a local so the null check in conflict smart-casts it for the field reads below.
    val editedDraft = draft
    return LongTermWeeklyReviewUiState.Ready(
        periodId = canonical.period.periodId,
        periodRange = "${canonical.period.startDate} 至 ${canonical.period.endDate}",
        coverage = editedDraft?.coverage ?: canonical.coverage,
        goalProgress = editedDraft?.goalProgress ?: canonical.goalProgress?.progress,
        insightConfirmation = editedDraft?.insightConfirmation ?: canonical.insightConfirmation,
        insightCheckpoint = editedDraft?.insightCheckpoint ?: canonical.insightCheckpoint,
        recoveryAnswers = editedDraft?.recoveryAnswers ?: canonical.recoveryAnswers
            .map { ReviewRecoveryAnswer(it.episode, it.factRevision, it.status, it.returnedAtMs) },
        evidence = evidence,
        hasDraft = editedDraft != null,
        hasPendingCommand = hasPendingCommand,
        conflict = if (hasConflict && editedDraft != null) {
            // Built only when a conflict and a draft both exist. Canonical values are the original
            // side and draft values the current side. Recovery answers and checkpoint are not
            // compared.
            ReviewConflictUi(
                originalCoverage = canonical.coverage,
                currentCoverage = editedDraft.coverage,
                originalGoalProgress = canonical.goalProgress?.progress,
                currentGoalProgress = editedDraft.goalProgress,
                originalInsightConfirmation = canonical.insightConfirmation,
                currentInsightConfirmation = editedDraft.insightConfirmation,
            )
        } else {
            null
        },
    )
}

/**
 * A replayed Accepted gets its own message, distinct from a first save.
 */
internal fun ReviewSubmitResult.submitMessage(): String = when (this) {
    is ReviewSubmitResult.Accepted -> if (replayed) "已确认此前保存结果" else "复盘回答已保存"
    is ReviewSubmitResult.Conflict -> "另一台设备已更新；请比较后整体重提"
    ReviewSubmitResult.Retryable -> "网络暂不可用，回答已保存在待同步队列"
    ReviewSubmitResult.Invalid -> "回答格式已失效，请重新选择"
    ReviewSubmitResult.Ineligible -> "当前复盘暂不可提交"
    ReviewSubmitResult.Gone -> "这份复盘已超过可修改期限"
    ReviewSubmitResult.AccountInactive -> "账号已切换，未向新账号发送"
    ReviewSubmitResult.MissingDraft -> "没有需要提交的草稿"
}

/**
 * True only for Invalid, Ineligible and Gone; Accepted, Conflict, Retryable, AccountInactive and
 * MissingDraft return false.
 */
internal fun ReviewSubmitResult.requiresRecoveryPromptRefresh(): Boolean =
    this == ReviewSubmitResult.Invalid ||
        this == ReviewSubmitResult.Ineligible ||
        this == ReviewSubmitResult.Gone
