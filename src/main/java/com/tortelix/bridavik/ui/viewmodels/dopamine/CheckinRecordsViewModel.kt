/*
 * Drives a check-in records screen by publishing, through one state flow, a streak summary and the
 * records of one selected day for the signed-in user. The init pipeline restarts per-user work
 * whenever the user changes or a refresh is requested, running the summary observer and the day
 * loader side by side. The selected date is seeded from saved state and written back on each
 * selection, so it survives process recreation. Both loaders publish a result only if the user,
 * and for day loads also the date, are still current when it arrives.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.UserDataRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.streak.StreakClockRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class CheckinRecordsViewModel @Inject constructor(
    private val repository: CustomCheckinRepository,
    private val clock: StreakClockRepository,
    private val userData: UserDataRepository,
    private val userManager: UserManager,
    private val savedState: SavedStateHandle
) : ViewModel() {
    /**
     * "selectedDate" is read first, so a day picked through selectDate wins over the "date"
     * argument.
     */
    private val initialDate: String? = savedState.get<String>("selectedDate") ?: savedState.get<String>("date")
    /**
     * A missing or unparsable date makes parse throw inside runCatching, so the screen falls back
     * to yesterday.
     */
    private val selectedDate = MutableStateFlow(
        runCatching { LocalDate.parse(initialDate) }.getOrElse { LocalDate.now().minusDays(1) }
    )
    /**
     * Only increments matter: each one makes the combine below emit again for the same user.
     */
    private val refreshes = MutableStateFlow(0)
    private val mutableState = MutableStateFlow(CheckinRecordsState(selectedDate.value))
    /**
     * Tracks whose data is on screen, so a refresh for the same user keeps old values visible
     * while reloading, whereas a user switch starts from a fresh state.
     */
    private var displayedUserId: String? = null
    val state: StateFlow<CheckinRecordsState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Per-user work restarts whenever the user changes or a refresh is requested.
            userManager.userIdFlow
                .distinctUntilChanged()
                .combine(refreshes) { userId, _ -> userId }
                .collectLatest { userId ->
                    mutableState.value = if (displayedUserId != userId) {
                        CheckinRecordsState(selectedDate.value)
                    } else {
                        mutableState.value.copy(
                            loading = true,
                            error = false,
                            dayLoading = true,
                            dayError = false
                        )
                    }
                    displayedUserId = userId
                    // A blank id means no usable user: both sections show errors and no per-user
                    // work is started.
                    if (userId.isBlank()) {
                        mutableState.value = CheckinRecordsState(
                            selectedDate.value,
                            loading = false,
                            error = true,
                            dayLoading = false,
                            dayError = true
                        )
                        return@collectLatest
                    }
                    // coroutineScope keeps this collector suspended while both children run, so a
                    // new user or refresh cancels summary and day work together.
                    coroutineScope {
                        launch { observeSummary(userId) }
                        launch {
                            // The day reloads when the date changes or the repository reports a
                            // change for this user; collectLatest cancels any load still in
                            // flight.
                            selectedDate.combine(repository.observeDayChanges(userId)) { date, _ -> date }
                                .collectLatest { loadDay(userId, it) }
                        }
                    }
                }
        }
    }

    fun refresh() {
        // Loading flags show at once, before the pipeline reacts to the incremented counter.
        mutableState.value = mutableState.value.copy(loading = true, dayLoading = true, dayError = false)
        refreshes.value += 1
    }

    fun selectDate(date: LocalDate) {
        // Reselecting the same date must return here, because the state flow would not emit an
        // equal value and dayLoading would never be cleared.
        if (date > LocalDate.now() || date == selectedDate.value) return
        mutableState.value = mutableState.value.copy(date = date, dayLoading = true, dayError = false)
        savedState["selectedDate"] = date.toString()
        selectedDate.value = date
    }

    private suspend fun observeSummary(userId: String) {
        try {
            clock.ensureInitialized(userId)
            clock.observeReading(userId).collectLatest { reading ->
                val evidence = userData.describeStreakOrigin(userId, reading.startedAtMs)
                // Without this check a reading fetched for a previous user could overwrite the new
                // user's state.
                if (userManager.userIdFlow.first() == userId) {
                    mutableState.value = mutableState.value.copy(
                        loading = false,
                        error = false,
                        reading = reading,
                        origin = evidence
                    )
                }
            }
        } catch (error: CancellationException) {
            // Rethrowing lets cancellation from a user switch or refresh end the coroutine instead
            // of being shown as an error.
            throw error
        } catch (error: Exception) {
            if (userManager.userIdFlow.first() == userId) {
                mutableState.value = mutableState.value.copy(
                    loading = false,
                    error = true,
                    reading = null,
                    origin = null
                )
            }
        }
    }

    private suspend fun loadDay(userId: String, date: LocalDate) {
        mutableState.value = mutableState.value.copy(date = date, dayLoading = true, dayError = false)
        try {
            val dayState = repository.snapshot(userId, date, serviceHandled = true)
            // The date check drops a result that arrives after the user already picked another
            // day.
            if (userManager.userIdFlow.first() == userId && selectedDate.value == date) {
                mutableState.value = mutableState.value.copy(
                    day = dayState.day,
                    items = dayState.items,
                    recordDate = date,
                    dayLoading = false,
                    dayError = false
                )
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            if (userManager.userIdFlow.first() == userId && selectedDate.value == date) {
                // The day data is cleared and recordDate is set to null, so records from an
                // earlier date are not shown under the failed one.
                mutableState.value = mutableState.value.copy(
                    day = CustomCheckinDay(),
                    items = emptyList(),
                    recordDate = null,
                    dayLoading = false,
                    dayError = true
                )
            }
        }
    }
}
