package com.tortelix.bridavik.ui.features.im2.session

/**
 * 一次 reduce 的输出。
 *
 * - [next]：新状态；
 * - [actions]：调用方应该去做的事；
 * - [effects]：一次性副作用。
 */
data class Im2PagerTransition(
    val next: Im2ConversationPagerStateMachine,
    val actions: List<Im2PagerAction> = emptyList(),
    val effects: List<Im2PagerEffect> = emptyList(),
)
