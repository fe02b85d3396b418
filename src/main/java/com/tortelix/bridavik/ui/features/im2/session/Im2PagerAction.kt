package com.tortelix.bridavik.ui.features.im2.session

/**
 * IM2 会话控制器发送给异步执行层的动作。
 *
 * Controller 在 dispatch 状态机后收到 actions，并通过 [Im2ConversationSessionGateway] 执行，
 * 结果以事件形式反馈回状态机。
 */
sealed interface Im2PagerAction {

    /** 准备本地快照。 */
    data object PrepareLocalSnapshot : Im2PagerAction

    /** 加载最新首屏（bootstrapLatest）。 */
    data object BootstrapLatest : Im2PagerAction

    /** 订阅并补齐（subscribeAndCatchUp）。 */
    data class SubscribeAndCatchUp(val localLatestSeq: Long) : Im2PagerAction

    /** 追平增量（catchUpAfter）。 */
    data class CatchUpAfter(val afterSeq: Long) : Im2PagerAction

    /** 加载历史更早消息。 */
    data class LoadOlder(val beforeSeq: Long) : Im2PagerAction
}
