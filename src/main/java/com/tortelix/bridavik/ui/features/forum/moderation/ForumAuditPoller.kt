/*
 * Polls the review status of posts and replies until each one reaches a terminal state, merging
 * every due item into one fetch per round. Schedule calls add entries to a mutex-guarded map keyed
 * by content id and start or restart a single worker coroutine. The worker collects due entries
 * under the lock, calls fetchStatus outside it, and then applies results or failures under the
 * lock again. Terminal results remove their entries and are emitted on events after the lock is
 * released, as are Paused notices after repeated failures. After dispose, schedule calls are
 * ignored and the map is cleared by a launched coroutine.
 */
package com.tortelix.bridavik.ui.features.forum.moderation

import com.tortelix.bridavik.data.forum.dto.ContentStatusPostItemDto
import com.tortelix.bridavik.data.forum.dto.ContentStatusReplyItemDto
import com.tortelix.bridavik.data.forum.dto.ForumContentStatusResponseDto
import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.data.forum.model.ReviewState
import com.tortelix.bridavik.data.forum.resolveHumanReason
import com.tortelix.bridavik.data.forum.toAppealStatus
import com.tortelix.bridavik.data.forum.toReviewState
import com.tortelix.bridavik.network.repository.NetworkResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 论坛审核状态轮询调度器。
 *
 * - 维护一份全局 `entry map`，同一 id 只对应一条调度记录，天然去重；
 * - 单一后台工作协程每轮把所有到期项合成一次批量请求；
 * - 到期集合通过遍历时以“与 currentTime 比较”来判定，不依赖近似定时器；
 * - 连续 [MAX_CONSECUTIVE_FAILURES] 次失败后进入 Paused，不再重试。
 *
 * 每个条目的下次轮询时间按 [backoffDelayForRetry] 推进；
 * 同一时刻到期的不同条目会合并到同一批请求里，以减少未决请求数。
 *
 * **注意**：
 * - [DEFAULT_INITIAL_DELAY_MS]（3000ms）是首次轮询的默认延迟。
 */
class ForumAuditPoller(
    private val scope: CoroutineScope,
    private val fetchStatus: suspend (postIds: Collection<Long>, replyIds: Collection<Long>) -> NetworkResult<ForumContentStatusResponseDto>,
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val delayFn: suspend (Long) -> Unit = { delay(it) },
) {

    companion object {
        /** 首次轮询的默认延迟毫秒数。 */
        const val DEFAULT_INITIAL_DELAY_MS: Long = 3000L

        /** 连续失败达到此次数后进入 [Entry.paused] 状态，不再继续调度。 */
        const val MAX_CONSECUTIVE_FAILURES: Int = 5

        /** 事件流的额外缓冲容量。 */
        private const val BUFFER_CAPACITY: Int = 16

        /** 工作协程两轮之间的最短等待时间，防止忙等。 */
        private const val MIN_SLEEP_MS: Long = 50L

        /**
         * 计算 [retryCount] 对应的延迟毫秒数。0 和 1 为 5 秒，超出上限（及负数）时固定为 30 秒。
         */
        internal fun backoffDelayForRetry(retryCount: Int): Long = when (retryCount) {
            // advanceEntry increments retryCount before calling this, so the first non-terminal
            // answer uses 1 and waits 5_000 ms. Later answers wait 8_000, 13_000 and 21_000 ms,
            // then 30_000 ms for every count of 5 or more.
            0, 1 -> 5_000L
            2 -> 8_000L
            3 -> 13_000L
            4 -> 21_000L
            else -> 30_000L
        }
    }

    /** 当前的后台工作协程。 */
    private var workerJob: Job? = null

    /** 工作协程当前等待的目标时刻；未处于等待时为 null（锁内读写）。 */
    private var sleepUntil: Long? = null
    // Held while entries, sleepUntil and workerJob are read or written in schedule and the worker,
    // so the worker and schedule calls never see a half-updated map.
    private val mutex = Mutex()
    private val entries = mutableMapOf<ContentId, Entry>()
    // Replay is zero, so events emitted while no collector is subscribed are dropped. With a slow
    // collector, emit suspends once the 16 extra slots are full.
    private val _events = MutableSharedFlow<StatusEvent>(extraBufferCapacity = BUFFER_CAPACITY)
    val events: SharedFlow<StatusEvent> = _events.asSharedFlow()

    /**
     * 标记 [dispose] 是否已被调用（保护幂等）。
     */
    private val disposed = AtomicBoolean(false)

    /** 工作协程一次循环所收集的 due 集合，以及其余条目中最近的 `nextDueAt`。 */
    data class DueBatch(val due: List<Entry>, val nextDueAt: Long?)

    // compareAndSet lets only the first call act. The clear runs in its own coroutine under the
    // mutex, so it waits for any locked section in progress, and it only runs if scope is still
    // active.
    fun dispose() {
        if (!disposed.compareAndSet(false, true)) return
        workerJob?.cancel()
        workerJob = null
        scope.launch {
            mutex.withLock { entries.clear() }
        }
    }

    fun schedulePost(postId: Long, initialDelayMs: Long = DEFAULT_INITIAL_DELAY_MS) {
        schedule(ContentId.Post(postId), initialDelayMs)
    }

    fun scheduleReply(replyId: Long, initialDelayMs: Long = DEFAULT_INITIAL_DELAY_MS) {
        schedule(ContentId.Reply(replyId), initialDelayMs)
    }

    private fun schedule(id: ContentId, initialDelayMs: Long) {
        if (disposed.get()) return
        scope.launch {
            mutex.withLock {
                // A duplicate id returns without touching the existing entry, so its nextDueAt and
                // counters stay as they were, and a paused entry stays paused.
                if (entries.containsKey(id)) return@launch
                // Negative delays are clamped to 0, which makes the entry due on the worker's next
                // pass.
                val nextDueAt = clock() + maxOf(initialDelayMs, 0L)
                entries[id] = Entry(id = id, nextDueAt = nextDueAt)
                // A worker is started only if none is running, so at most one loop polls the map.
                // A sleeping worker whose wake time is later than this entry is replaced.
                val sleeping = sleepUntil
                // Covers both no worker ever launched and a worker that has finished or been
                // cancelled, including one that exited because nothing was left to poll.
                if (workerJob == null || workerJob?.isActive != true) {
                    workerJob = scope.launch { workerLoop() }
                } else if (sleeping != null && nextDueAt < sleeping) {
                    // sleepUntil is non-null only while the worker is idle between batches, so
                    // this cancel never interrupts an in-flight fetch. The new loop recomputes the
                    // earliest due time from the map.
                    workerJob?.cancel()
                    sleepUntil = null
                    workerJob = scope.launch { workerLoop() }
                }
            }
        }
    }

    /**
     * 后台工作协程的主循环：
     * 1. 锁内收集到期 entries；
     * 2. 释放锁执行单次批量请求；
     * 3. 锁内处理响应（StatusEvent / advance / fail）；
     * 4. 无到期项时：若也没有待调度的未暂停条目则退出，否则 `delayFn(max(MIN, nextDueAt - now))` 后再次进入循环。
     */
    private suspend fun workerLoop() {
        // The loop also ends by returning once no unpaused entry remains.
        while (scope.isActive && !disposed.get()) {
            val batch = mutex.withLock {
                collectDueEntries().also {
                    // A null value during a batch tells schedule not to cancel the worker while a
                    // request is running.
                    sleepUntil = if (it.due.isEmpty()) it.nextDueAt else null
                    // Cleared under the lock so the next schedule call launches a new worker.
                    // Paused entries are not counted: a map holding only paused entries lets the
                    // worker exit.
                    if (it.due.isEmpty() && it.nextDueAt == null) workerJob = null
                }
            }
            if (batch.due.isEmpty()) {
                val nextDueAt = batch.nextDueAt ?: return
                // For example, nextDueAt 10_000 and now 9_980 give max(20, 50) = 50 ms. An overdue
                // time never yields a zero or negative sleep.
                val delayMs = max(nextDueAt - clock(), MIN_SLEEP_MS)
                delayFn(delayMs)
                continue
            }
            // After the batch the loop collects again at once. Handled entries have moved to a
            // future nextDueAt or been removed, so they are not fetched twice.
            runBatch(batch.due)
        }
    }

    /**
     * 收集所有 `paused == false && nextDueAt <= now` 的 entries，
     * 并记录其余条目中最近的 `nextDueAt` 供工作协程按需 delay。
     */
    private fun collectDueEntries(): DueBatch {
        val now = clock()
        val due = ArrayList<Entry>()
        var nextDueAt: Long? = null
        for (entry in entries.values) {
            if (entry.paused) continue
            if (entry.nextDueAt <= now) {
                due += entry
            } else {
                // Tracks the smallest nextDueAt among the unpaused entries that are not yet due.
                nextDueAt = nextDueAt?.let { min(it, entry.nextDueAt) } ?: entry.nextDueAt
            }
        }
        return DueBatch(due = due, nextDueAt = nextDueAt)
    }

    /**
     * 发起一轮批量请求并对响应做同步分发：
     * - 成功 → 清零 failureCount；已到终态的条目移除并发出结果，其余按退避推进；
     * - 失败 → 累加 failureCount，达阈值则 Paused。
     */
    private suspend fun runBatch(dueEntries: List<Entry>) {
        val postIds = dueEntries.mapNotNull { (it.id as? ContentId.Post)?.postId }
        val replyIds = dueEntries.mapNotNull { (it.id as? ContentId.Reply)?.replyId }

        // Called without the mutex, so schedule calls do not wait on the network.
        val result = fetchStatus(postIds, replyIds)
        // For Loading, the entries keep their past nextDueAt and are collected again on the next
        // pass.
        when (result) {
            is NetworkResult.Success -> applyResults(dueEntries, result.data)
            is NetworkResult.Error -> applyFailure(dueEntries)
            is NetworkResult.Loading -> Unit
        }
    }

    private suspend fun applyResults(
        dueEntries: List<Entry>,
        data: ForumContentStatusResponseDto,
    ) {
        // The response keys are strings, so entries are matched through the Long id's toString
        // form.
        val postMap: Map<String, ContentStatusPostItemDto> = data.posts.associateBy { it.postId }
        val replyMap: Map<String, ContentStatusReplyItemDto> = data.replies.associateBy { it.replyId }
        // One timestamp is shared by all entries advanced in this batch, so entries that were
        // polled together stay due together.
        val now = clock()

        val postedEvents = ArrayList<StatusEvent>()

        mutex.withLock {
            for (entry in dueEntries) {
                // Any successful response resets the failure streak, even for an id the response
                // omitted.
                entry.failureCount = 0
                when (val id = entry.id) {
                    is ContentId.Post -> {
                        val item = postMap[id.postId.toString()]
                        val status = item?.status.toReviewState()
                        // An id missing from the response, or one with a non-terminal state, is
                        // advanced with backoff rather than dropped.
                        if (item != null && status.isTerminalForPolling()) {
                            // Removes from the map while iterating the separate dueEntries list,
                            // so the iteration is unaffected.
                            entries.remove(id)
                            postedEvents.add(
                                StatusEvent.PostResult(
                                    postId = id.postId,
                                    status = status,
                                    reason = item.resolveHumanReason(),
                                    appealStatus = item.appealStatus.toAppealStatus(),
                                    canAppeal = item.canAppeal ?: false,
                                    updatedAt = item.updatedAt,
                                ),
                            )
                        } else {
                            advanceEntry(entry, now)
                        }
                    }
                    is ContentId.Reply -> {
                        val item = replyMap[id.replyId.toString()]
                        val status = item?.status.toReviewState()
                        if (item != null && status.isTerminalForPolling()) {
                            entries.remove(id)
                            postedEvents.add(
                                StatusEvent.ReplyResult(
                                    replyId = id.replyId,
                                    status = status,
                                    reason = item.resolveHumanReason(),
                                    appealStatus = item.appealStatus.toAppealStatus(),
                                    canAppeal = item.canAppeal ?: false,
                                    updatedAt = item.updatedAt,
                                ),
                            )
                        } else {
                            advanceEntry(entry, now)
                        }
                    }
                }
            }
        }

        // Emitting after the lock is released keeps a slow collector from blocking schedule and
        // the worker's next collection.
        for (ev in postedEvents) {
            _events.emit(ev)
        }
    }

    // Example: retryCount 2 becomes 3, so the entry is next due at now + 13_000.
    private fun advanceEntry(entry: Entry, now: Long) {
        entry.retryCount += 1
        val delayMs = backoffDelayForRetry(entry.retryCount)
        entry.nextDueAt = now + delayMs
    }

    // retryCount is left unchanged on failure. Example: retryCount 2 gives 8_000 + 4_000 = 12_000
    // ms. On the fifth consecutive failure the entry is paused and kept in the map, so
    // collectDueEntries skips it and a later schedule for that id is ignored.
    private suspend fun applyFailure(dueEntries: List<Entry>) {
        val events = ArrayList<StatusEvent>()
        mutex.withLock {
            for (entry in dueEntries) {
                entry.failureCount += 1
                if (entry.failureCount >= MAX_CONSECUTIVE_FAILURES) {
                    entry.paused = true
                    events.add(StatusEvent.Paused(entry.id))
                } else {
                    val delayMs = backoffDelayForRetry(entry.retryCount)
                    entry.nextDueAt = clock() + delayMs + delayMs / 2
                }
            }
        }
        for (ev in events) {
            _events.emit(ev)
        }
    }

    /** 待调度对象（同 id 仅一份，天然去重）。 */
    class Entry(
        val id: ContentId,
        var retryCount: Int = 0,
        var failureCount: Int = 0,
        var paused: Boolean = false,
        var nextDueAt: Long,
    )

    // Data-class equality makes equal ids share one map key. A post and a reply with the same
    // number remain distinct keys.
    sealed class ContentId {
        data class Post(val postId: Long) : ContentId()
        data class Reply(val replyId: Long) : ContentId()
    }

    sealed class StatusEvent {
        /**
         * A null canAppeal in the response is reported as false.
         */
        data class PostResult(
            val postId: Long,
            val status: ReviewState,
            val reason: String?,
            val appealStatus: AppealStatus,
            val canAppeal: Boolean,
            val updatedAt: String?,
        ) : StatusEvent()

        data class ReplyResult(
            val replyId: Long,
            val status: ReviewState,
            val reason: String?,
            val appealStatus: AppealStatus,
            val canAppeal: Boolean,
            val updatedAt: String?,
        ) : StatusEvent()

        /**
         * Sent once, at the moment the entry pauses. The entry then stays in the map without
         * further polling.
         */
        data class Paused(val id: ContentId) : StatusEvent()
    }
}

/**
 * 判断审核状态是否为终态。
 *
 * `Accepted` / `Rejected` / `Reported` / `Failed`：终态，轮询停止。
 * `Sending` / `PendingReview`：非终态，继续轮询。
 */
internal fun ReviewState.isTerminalForPolling(): Boolean =
    when (this) {
        // The when has no else branch, so adding a ReviewState value makes this fail to compile
        // until the value is classified.
        ReviewState.Accepted,
        ReviewState.Rejected,
        ReviewState.Reported,
        ReviewState.Failed,
        -> true

        ReviewState.Sending,
        ReviewState.PendingReview,
        -> false
    }
