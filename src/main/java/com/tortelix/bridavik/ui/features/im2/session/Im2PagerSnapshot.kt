package com.tortelix.bridavik.ui.features.im2.session

/**
 * 给 UI 使用的分页快照。
 */
data class Im2PagerSnapshot(
    val state: Im2PagerState = Im2PagerState.Idle,
    val hasMoreHistory: Boolean = true,
    val pendingNewCount: Int = 0,
    val latestSeq: Long = 0L,
    val oldestSeq: Long = 0L,
    val localCount: Int = 0,
)
