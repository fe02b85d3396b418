/*
 * Builds the home screen's daily check-in state for the current user and date. The init pipeline
 * combines the user id, the date and a retry counter, and on each new combination it resets the
 * state and switches to observeDay. observeDay joins the local completion flag, the custom
 * check-in snapshot and the pending count with a sync status from a server confirmation. That
 * confirmation runs at start, on refresh requests and whenever pending uploads drain to zero.
 * refreshToday either moves the date, retries a failed local read or asks for a new server check.
 */
package com.tortelix.bridavik.ui.viewmodels.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeDailyCheckinViewModel @Inject constructor(
    private val checkinDayRepository: DopamineCheckinDayRepository,
    private val customCheckinRepository: CustomCheckinRepository,
    private val userManager: UserManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(HomeDailyCheckinUiState())
    val uiState: StateFlow<HomeDailyCheckinUiState> = _uiState.asStateFlow()

    private val today = MutableStateFlow(LocalDate.now())
    /**
     * The one-slot buffer lets tryEmit in refreshToday hand off a request without suspending.
     */
    private val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Increasing this counter changes the combined triple, so distinctUntilChanged passes it and
     * the day is observed again from scratch.
     */
    private val localReadRetries = MutableStateFlow(0L)

    init {
        viewModelScope.launch {
            combine(
                userManager.getUserIdFlow(),
                today,
                localReadRetries
            ) { userId, date, retryVersion -> Triple(userId, date, retryVersion) }
                .distinctUntilChanged()
                .flatMapLatest { (userId, date, _) ->
                    _uiState.value = HomeDailyCheckinUiState()
                    // A blank user id yields the default state without touching either repository.
                    if (userId.isBlank()) {
                        flowOf(HomeDailyCheckinUiState())
                    } else {
                        // Server confirmation failures are caught inside confirmServerDay, so
                        // errors reaching here come from the local flows or snapshot.
                        // localReadFailed then lets refreshToday retry through localReadRetries.
                        observeDay(userId, date).catch { e ->
                            if (e is CancellationException) throw e
                            emit(
                                HomeDailyCheckinUiState(
                                    syncStatus = HomeCheckinSyncStatus.UNAVAILABLE,
                                    localReadFailed = true
                                )
                            )
                        }
                    }
                }
                .collect { _uiState.value = it }
        }
    }

    /**
     * Rebuilds the state whenever any input emits. Day-change and pending-count values only act as
     * triggers to re-read the snapshot. The trigger stream starts with one Unit, so each new
     * observation runs a server check immediately.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeDay(
        userId: String,
        date: LocalDate
    ): Flow<HomeDailyCheckinUiState> = combine(
        checkinDayRepository.observeCompletedDay(userId, date),
        customCheckinRepository.observeDayChanges(userId),
        customCheckinRepository.observePendingCount(userId),
        merge(refreshRequests, uploadCompletions(userId))
            .onStart { emit(Unit) }
            .transformLatest {
                // transformLatest cancels a running confirmation when a new trigger arrives, so
                // the status last shown belongs to the latest check.
                emit(HomeCheckinSyncStatus.CHECKING)
                emit(confirmServerDay(userId, date))
            }
    ) { completed, _, _, syncStatus ->
        val snapshot = customCheckinRepository.snapshot(userId, date)
        HomeDailyCheckinUiState(
            hasCompletedToday = snapshot.day.let { day ->
                if (day.revision > 0L && (day.isFinalSelection || day.isAggregateOnly)) {
                    !day.isDeleted
                } else {
                    completed
                }
            },
            syncStatus = syncStatus,
            hasPendingToday = snapshot.hasPendingChanges
        )
    }

    // Emits once each time the pending upload count drops to zero.
    private fun uploadCompletions(userId: String): Flow<Unit> = flow {
        // Starting at zero means the first value never emits, so only a drop such as 2 to 0
        // signals a finished upload.
        var previousPending = 0
        customCheckinRepository.observePendingCount(userId).collect { pending ->
            if (previousPending > 0 && pending == 0) emit(Unit)
            previousPending = pending
        }
    }

    private suspend fun confirmServerDay(userId: String, date: LocalDate): HomeCheckinSyncStatus {
        return try {
            // TimeoutCancellationException is a CancellationException, so it is caught first to
            // become UNAVAILABLE instead of being rethrown as cancellation.
            withTimeout(SERVER_CONFIRMATION_TIMEOUT_MILLIS) {
                customCheckinRepository.refreshServerDay(userId, date)
            }
            HomeCheckinSyncStatus.CONFIRMED
        } catch (_: TimeoutCancellationException) {
            HomeCheckinSyncStatus.UNAVAILABLE
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            HomeCheckinSyncStatus.UNAVAILABLE
        }
    }

    fun refreshToday() {
        val newToday = LocalDate.now()
        // A new date restarts the pipeline, which already runs a fresh check, so nothing else is
        // needed.
        if (today.value != newToday) {
            today.value = newToday
            return
        }
        if (_uiState.value.localReadFailed) {
            localReadRetries.value += 1
        } else if (_uiState.value.syncStatus != HomeCheckinSyncStatus.CHECKING) {
            refreshRequests.tryEmit(Unit)
        }
    }

    private companion object {
        /**
         * The limit is 15 seconds.
         */
        const val SERVER_CONFIRMATION_TIMEOUT_MILLIS = 15_000L
    }
}
