package com.tortelix.bridavik.ui.viewmodels.recovery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.recovery.ServerHealthPrediction
import com.tortelix.bridavik.repository.recovery.ServerHealthPredictionRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ServerHealthPredictionViewModel @Inject constructor(
    repository: ServerHealthPredictionRepository,
    preferences: EncryptedUserPreferences
) : ViewModel() {
    /**
     * Bumping this makes combine emit even when the identity is unchanged, which restarts the
     * read; StateFlow drops equal values, so the number must change.
     */
    private val refreshVersion = MutableStateFlow(0L)
    private val initialIdentity = preferences.authenticatedSession()?.let { (userId, sessionId) ->
        userId to sessionId
    }
    /**
     * Starts at the identity used for the initial value, so the first collection reuses that same
     * cached prediction as its seed.
     */
    private var lastIdentity: Pair<String?, String?>? = initialIdentity

    val state = combine(
        preferences.userIdFlow,
        preferences.authSessionIdFlow,
        refreshVersion
    ) { userId, sessionId, _ -> userId to sessionId }
        .flatMapLatest { (userId, sessionId) -> flow {
            // Reuse the cached prediction only when the identity has not changed since the last emission
            val cached = if (userId to sessionId == lastIdentity) repository.peek(userId) else null
            // Set before the read, so a refresh with the same identity seeds from the cache
            // instead of an empty prediction.
            lastIdentity = userId to sessionId; val seed = cached ?: ServerHealthPrediction()
            flickerLog("healthPredict firstEmit reused=${cached != null} status=${seed.status} hasCurrent=${seed.current != null}")
            // The seed is emitted before the read so the screen shows a value at once. A blank
            // user id gives "signed_out" and skips the repository.
            emit(seed); val fresh = if (userId.isBlank()) ServerHealthPrediction("signed_out") else repository.read(userId, sessionId)
            flickerLog("healthPredict afterRead status=${fresh.status} hasCurrent=${fresh.current != null}")
            emit(fresh)
        } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(0, 0),
            initialValue = initialIdentity?.first?.let { repository.peek(it) } ?: ServerHealthPrediction()
        )

    fun refresh() {
        // flatMapLatest cancels any read still running for the previous value.
        refreshVersion.value += 1L
    }
}

// Diagnostic log under the recovery screen's tag; a Log that throws (as in local JVM tests) is ignored.
private fun flickerLog(msg: String) {
    try {
        android.util.Log.d("RecoveryFlicker", msg)
    } catch (_: RuntimeException) {
    }
}
