/*
 * Runs suspend blocks one at a time for each user id by locking a Mutex that is created the first
 * time that id is used.
 */
package com.tortelix.bridavik.repository.behavior

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object BehaviorReconciliationExecutionPolicy {
    private val mutexes = ConcurrentHashMap<String, Mutex>()

    suspend fun <T> singleFlight(userId: String, block: suspend () -> T): T =
        mutexes.getOrPut(userId) { Mutex() }.withLock { block() }
}
