package com.tortelix.bridavik.utils.concurrency

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.coroutineContext

/**
 * 一个极小的“单飞”（single-flight）实现：相同 key 的并发调用只执行一次 block，
 * 其它等待者复用同一结果。
 */
class SuspendSingleFlight<K : Any, V : Any> {
    private val lock = Mutex()

    // K to (一个完成/异常的动作)
    private val inFlight = mutableMapOf<K, CompletableDeferred<V>>()

    /**
     * run(key, block)
     * - 如果该 key 已经在进行（leader），则 followers 等待 leader 的结果（并抛出同一异常）。
     * - 如果不存在 inFlight，则把自己注册为 leader，执行 block，并把结果/异常通过 CompletableDeferred 广播给 followers。
     */
    suspend fun run(key: K, block: suspend () -> V): V {
        // The loop repeats only when a follower finds the leader's deferred cancelled while the
        // follower itself is still active.
        while (true) {
            var isLeader = false
            var myDeferred: CompletableDeferred<V>? = null

            // 在锁内决定是 leader 还是 follower，并注册（如果是 leader）
            lock.withLock {
                val existing = inFlight[key]
                if (existing != null) {
                    myDeferred = existing
                    isLeader = false
                } else {
                    val d = CompletableDeferred<V>()
                    // Registering under the lock keeps at most one leader per key at a time.
                    inFlight[key] = d
                    myDeferred = d
                    isLeader = true
                }
            }

            // 如果是 leader：执行 block 并在完成后完成/异常广播
            if (isLeader) {
                val deferred = myDeferred!!
                try {
                    val result = block() // 真正的异步工作
                    // 成功完成，complete 每个等待的 follower
                    deferred.complete(result)
                    // The result is published before finally removes the entry, so callers
                    // arriving in between reuse it instead of running block again.
                    return result
                } catch (t: Throwable) {
                    // 失败：把异常传播给所有 follower（CompletableDeferred.completeExceptionally）
                    deferred.completeExceptionally(t)
                    throw t
                } finally {
                    // 不论成功或失败，都移除 inFlight（需要在锁内安全移除）
                    withContext(NonCancellable) {
                        lock.withLock {
                            // 只有当 inFlight 中对应的 deferred 仍然是当前 deferred 时才移除
                            if (inFlight[key] === deferred) {
                                inFlight.remove(key)
                            }
                        }
                    }
                }
            } else {
                // 是 follower：等待 leader 的 deferred 结果，或等待在 leader 被取消时重试
                try {
                    // A leader failure other than cancellation is rethrown here to every follower
                    // without a retry.
                    return myDeferred!!.await()
                } catch (ce: CancellationException) {
                    // 如果当前协程（follower）已被取消，ensureActive 会直接抛出取消异常；
                    // 否则说明是 leader 被取消：清除注册（如果注册的 deferred 是我们要等的那个）并重试
                    coroutineContext.ensureActive()
                    lock.withLock {
                        if (inFlight[key] === myDeferred) {
                            inFlight.remove(key)
                        }
                    }
                    continue
                }
            }
        }
    }
}
