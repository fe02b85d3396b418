package com.tortelix.bridavik.ui.features.forum.moderation

import com.tortelix.bridavik.data.forum.model.ReviewState

/**
 * 判断审核状态是否为终态。
 *
 * `Accepted` / `Rejected` / `Reported` / `Failed`：终态，轮询停止。
 * `Sending` / `PendingReview`：非终态，继续轮询。
 */
internal fun ReviewState.isTerminalForPolling(): Boolean =
    when (this) {
        // No else branch, so any new ReviewState value breaks compilation until it is classified
        // here.
        ReviewState.Accepted,
        ReviewState.Rejected,
        ReviewState.Reported,
        ReviewState.Failed,
        -> true

        ReviewState.Sending,
        ReviewState.PendingReview,
        -> false
    }
