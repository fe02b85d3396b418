package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointCorrectionOwner
import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceItem
import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceKind
import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceRead

/**
 * Exhaustive when over the read result: a new read variant will not compile until it is mapped
 * here. Ready keeps the item order.
 */
private fun LongTermCheckpointEvidenceRead.toUiState(): LongTermCheckpointEvidenceUiState =
    when (this) {
        is LongTermCheckpointEvidenceRead.Ready -> LongTermCheckpointEvidenceUiState.Ready(
            items.map(LongTermCheckpointEvidenceItem::toUiItem)
        )

        LongTermCheckpointEvidenceRead.Updating -> LongTermCheckpointEvidenceUiState.Updating
        LongTermCheckpointEvidenceRead.Unavailable -> LongTermCheckpointEvidenceUiState.Unavailable
        // Inactive accounts, failures and unsupported reads are all shown as unavailable
        LongTermCheckpointEvidenceRead.AccountInactive,
        LongTermCheckpointEvidenceRead.Failure,
        LongTermCheckpointEvidenceRead.Unsupported -> LongTermCheckpointEvidenceUiState.Unavailable
    }

/**
 * Only the REVIEW, PERIOD_ACTION and GOAL_PROGRESS labels include sourceId.
 */
private fun LongTermCheckpointEvidenceItem.toUiItem(): LongTermCheckpointEvidenceUiItem =
    LongTermCheckpointEvidenceUiItem(
        label = when (kind) {
            LongTermCheckpointEvidenceKind.REVIEW -> "周复盘 $sourceId"
            LongTermCheckpointEvidenceKind.RELAPSE -> "破戒记录"
            LongTermCheckpointEvidenceKind.SOS -> "求助记录"
            LongTermCheckpointEvidenceKind.IMMEDIATE_RESULT -> "之后记录到的即时状态"
            LongTermCheckpointEvidenceKind.RETURNED_TO_ROUTINE -> "之后记录到的恢复到日常"
            // Keeps the text before the first colon, so "7:x" shows as 7. An id without a colon is
            // shown whole.
            LongTermCheckpointEvidenceKind.PERIOD_ACTION -> "周期行动 ${sourceId.substringBefore(':')}"
            LongTermCheckpointEvidenceKind.GOAL_PROGRESS -> "现实生活方向周报告 $sourceId"
        },
        correctionTarget = when (correctionOwner) {
            // Weekly reviews and period actions share one target that carries no id, while relapse
            // and SOS targets carry sourceId.
            LongTermCheckpointCorrectionOwner.WEEKLY_REVIEW,
            LongTermCheckpointCorrectionOwner.PERIOD_ACTION -> LongTermEvidenceCorrectionTarget.RecoveryProgress

            LongTermCheckpointCorrectionOwner.RELAPSE -> LongTermEvidenceCorrectionTarget.Relapse(sourceId)
            LongTermCheckpointCorrectionOwner.SOS -> LongTermEvidenceCorrectionTarget.SOS(sourceId)
        }
    )
