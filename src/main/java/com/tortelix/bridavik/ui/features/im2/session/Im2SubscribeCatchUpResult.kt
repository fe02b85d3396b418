package com.tortelix.bridavik.ui.features.im2.session

/**
 * latest catch-up 的回执。
 */
data class Im2SubscribeCatchUpResult(
    /** catch-up 之后 latest 的 seq 基线；可能为 null。 */
    val subscribeLatestSeq: Long?,
    /** 本轮实际推进的补帧条数。 */
    val catchUpInsertedCount: Int,
)
