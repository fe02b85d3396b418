package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.ReviewCoverage
import com.tortelix.bridavik.repository.longtermchange.ReviewGoalProgress
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightConfirmation

// ==================== 冲突数据对照 ====================

/**
 * 冲突数据的云端（canonical）与本地两侧对照。
 *
 * 三组：overview 覆盖、目标进度、已确认洞察；
 * 覆盖两侧必有，其余两组任一侧可能为空。
 */
data class ReviewConflictUi(
    val canonicalCoverage: ReviewCoverage,
    val localCoverage: ReviewCoverage,
    val canonicalGoalProgress: ReviewGoalProgress?,
    val localGoalProgress: ReviewGoalProgress?,
    val canonicalInsightConfirmation: ReviewInsightConfirmation?,
    val localInsightConfirmation: ReviewInsightConfirmation?
)
