/*
 * Keeps a cached subscription gate state in a StateFlow and keeps it in step with a DataSource.
 * Verified access goes through SubscriptionGatePolicy, is saved, and is then published, while
 * status checks go straight to the data source, one at a time.
 */
package com.tortelix.bridavik.ui.app.subscription

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SubscriptionGateOrchestrator(
    private val dataSource: DataSource,
    state: CachedSubscriptionGateState?,
) {
    private val _snapshot = MutableStateFlow(state)
    val snapshot: StateFlow<CachedSubscriptionGateState?> = _snapshot.asStateFlow()
    private val checkInFlight = AtomicBoolean(false)

    /**
     * The save comes before publishing. If saveSnapshot throws, snapshot keeps its old value
     * rather than showing unsaved state.
     */
    suspend fun acceptVerifiedAccess(verified: Boolean, timeMillis: Long = System.currentTimeMillis()) {
        val resolution = SubscriptionGatePolicy.resolveServerState(verified, timeMillis)
        dataSource.saveSnapshot(resolution.snapshot)
        _snapshot.value = resolution.snapshot
    }

    suspend fun verifyCurrentAccess(): FetchResult {
        // Only one status check may run at a time; a concurrent call reports an error.
        if (!checkInFlight.compareAndSet(false, true)) return FetchResult.Error
        return try {
            dataSource.fetchSubscriptionStatus()
        } finally {
            // The flag is cleared even when fetchSubscriptionStatus throws, so later checks are
            // not blocked.
            checkInFlight.set(false)
        }
    }

    sealed interface FetchResult {
        object Active : FetchResult
        object Error : FetchResult
        data class Inactive(
            val currentPeriodEnd: String?,
            val serverTime: String?,
        ) : FetchResult
    }

    interface DataSource {
        suspend fun fetchSubscriptionStatus(): FetchResult
        suspend fun saveSnapshot(snapshot: CachedSubscriptionGateState)
    }
}
