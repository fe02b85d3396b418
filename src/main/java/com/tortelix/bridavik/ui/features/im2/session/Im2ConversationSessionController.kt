/*
 * Connects a pure pager state machine to an asynchronous gateway for one conversation. The public
 * callbacks turn UI signals into events, and dispatch reduces each event against the current
 * machine. It then stores the returned machine, forwards the effects to onEffect and launches each
 * action in the scope. Snapshot and bootstrap results come back as new events, while catch-up
 * actions only call the gateway. Loading older history bypasses the action path: onRequestOlder
 * calls the gateway itself, guarded by a flag, and compensates the scroll before reporting the
 * result.
 */
package com.tortelix.bridavik.ui.features.im2.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * IM2 会话控制器：联结纯逻辑状态机与异步 [Im2ConversationSessionGateway]。
 *
 * 封装 Pager 行为的初始化编排、滚动位置补偿、进入/离开底部、以及子页面返回。
 * 职责：协调异步与纯逻辑，但不直接持有 ViewModel 或 UI 状态。
 *
 * ## 设计
 * - [Im2ConversationPagerStateMachine] 是纯逻辑的唯一真相源，每次 reduce 输出下一状态、effects 与 actions
 * - 本控制器在状态机输出的 actions 上协调异步执行，并在异步结果到达后向状态机发送新事件形成闭环
 */
class Im2ConversationSessionController(
    private val conversationId: String,
    private val gateway: Im2ConversationSessionGateway,
    private var machine: Im2ConversationPagerStateMachine,
    private val scope: CoroutineScope,
    /** effect 回调：状态机输出的效果通过此回调传递给外层 */
    private val onEffect: (Im2PagerEffect) -> Unit,
) : Im2ConversationSession {

    /**
     * Stays true from the start of an older-history request until its coroutine ends, and any
     * onRequestOlder call made in that window returns without effects, events or a gateway call.
     */
    private var isHistoryLoading: Boolean = false

    /** 向状态机派发事件，收集 effects 并执行 actions。 */
    private fun dispatch(event: Im2PagerEvent) {
        val transition = machine.reduce(event)
        // The next machine is stored before effects and actions run, so any dispatch they trigger
        // starts from the new state rather than the one just reduced.
        machine = transition.next
        transition.effects.forEach { onEffect(it) }
        // Each action gets its own coroutine, so dispatch returns without waiting for gateway
        // work, and the actions of one transition do not wait for each other.
        transition.actions.forEach { execute(it) }
    }

    /** 执行一个 action（协调异步）。 */
    private fun execute(action: Im2PagerAction) {
        scope.launch {
            when (action) {
                Im2PagerAction.PrepareLocalSnapshot -> {
                    val window = gateway.prepareLocalSnapshot(conversationId)
                    // The window's fields are copied one-to-one into LocalSnapshotLoaded, which
                    // re-enters dispatch and may produce further actions.
                    dispatch(
                        Im2PagerEvent.LocalSnapshotLoaded(
                            hasMessages = window.hasMessages,
                            latestSeq = window.latestSeq,
                            oldestSeq = window.oldestSeq,
                            count = window.count,
                        ),
                    )
                }

                Im2PagerAction.BootstrapLatest -> {
                    val result = gateway.bootstrapLatest(conversationId)
                    dispatch(
                        Im2PagerEvent.BootstrapLatestLoaded(
                            insertedCount = result.insertedCount,
                            latestSeq = result.latestSeq,
                        ),
                    )
                }

                is Im2PagerAction.SubscribeAndCatchUp -> {
                    // Neither catch-up call feeds a result back into the machine here.
                    gateway.subscribeAndCatchUp(conversationId, action.localLatestSeq)
                }

                is Im2PagerAction.CatchUpAfter -> {
                    gateway.catchUpAfter(conversationId, action.afterSeq)
                }

                is Im2PagerAction.LoadOlder -> {
                    // LoadOlder 由 onRequestOlder 直接处理，不经过 action 路径
                }
            }
        }
    }

    /** 会话开始：派发 [Im2PagerEvent.EnterConversation]，触发初始化编排。 */
    override fun start() {
        dispatch(Im2PagerEvent.EnterConversation)
    }

    /** 消息列表头部变化（新消息到达），通知状态机处理新消息自动滚动。 */
    fun onMessagesChanged(headSeq: Long, tailSeq: Int) {
        dispatch(
            Im2PagerEvent.NewMessagesAppended(
                countFromOthers = tailSeq,
                latestSeq = headSeq,
            ),
        )
    }

    /** 加载更早历史；插入成功后按插入条数补偿滚动位置。 */
    override fun onRequestOlder(beforeSeq: Long, anchorIndex: Int, anchorOffset: Int) {
        if (isHistoryLoading) return
        isHistoryLoading = true
        // The loading effect goes out before the machine sees RequestOlder, so the UI is told
        // about loading whatever that transition emits.
        onEffect(Im2PagerEffect.SetHistoryLoading(loading = true))
        dispatch(Im2PagerEvent.RequestOlder(beforeSeq))

        scope.launch {
            // getOrNull turns a failed load into null, which means no scroll compensation and no
            // OlderLoaded event, though the loading effect and flag are still cleared below.
            val result = gateway.loadOlder(conversationId, beforeSeq).getOrNull()
            val insertedCount = result?.insertedCount ?: 0
            if (insertedCount > 0) {
                // Rows inserted above the anchor push it down by insertedCount; for example, an
                // anchor at index 3 with offset 12 and 20 inserted rows becomes index 23 with
                // offset 12.
                val compensateIndex = anchorIndex + insertedCount
                onEffect(Im2PagerEffect.CompensateScroll(compensateIndex, anchorOffset))
            }
            result?.let {
                // Compensation is emitted before this event, so the position is restored before
                // any effects of the OlderLoaded transition.
                dispatch(
                    Im2PagerEvent.OlderLoaded(
                        it.insertedCount,
                        it.hasMore,
                    ),
                )
                if (!it.hasMore) {
                    onEffect(Im2PagerEffect.UpdateHistoryAvailability(hasMore = false, showAllLoadedTip = true))
                }
            }
            onEffect(Im2PagerEffect.SetHistoryLoading(loading = false))
            // The flag is reset last, so a new request can start only after this one's results and
            // effects have been delivered.
            isHistoryLoading = false
        }
    }

    /** 子页面返回。 */
    override fun onReturnFromSubPage(index: Int, offset: Int, seq: Long, hasChanged: Boolean) {
        dispatch(
            Im2PagerEvent.ReturnFromSubPage(
                anchorIndex = index,
                anchorOffset = offset,
                baselineSeq = seq,
                wasAtLatest = hasChanged,
            ),
        )
    }

    /** 视口进入最新消息区域。 */
    override fun onViewportEnteredLatest() {
        dispatch(Im2PagerEvent.ViewportEnteredLatest)
    }

    /** 视口离开最新消息区域。 */
    override fun onViewportLeftLatest() {
        dispatch(Im2PagerEvent.ViewportLeftLatest)
    }
}
