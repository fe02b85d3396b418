/*
 * Implements personalization access by handing grant and permits to an agreement-backed helper,
 * which is given a lambda that reads the current authenticated session from encrypted preferences.
 * Separately, it exposes a counter that goes up on each session-id emission. The counter moves
 * only after initialize has been called; until then changes holds zero.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Publishes a revision counter that advances whenever the authenticated session id changes.
 */
@Singleton
class PersonalizationConsentRepository @Inject constructor(
    private val preferences: EncryptedUserPreferences
) : PersonalizationAccess {
    /**
     * The supervisor job keeps a failed child from cancelling the scope. Nothing here cancels the
     * scope, so the collector runs for as long as this singleton lives.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
        Dispatchers.Default
    )
    private val initialized = AtomicBoolean(false)
    /**
     * Turns the stored (userId, sessionId) pair into a session, or gives null when no
     * authenticated session is stored.
     */
    private val access = AgreementBackedPersonalizationAccess {
        preferences.authenticatedSession()?.let { (userId, sessionId) ->
            PersonalizationSession(
                userId = userId,
                id = sessionId
            )
        }
    }
    private val revision = MutableStateFlow(0L)
    override val changes: Flow<Long> = revision

    override fun grant(userId: String) = access.grant(userId)

    override fun permits(userId: String): Boolean = access.permits(userId)

    fun initialize() {
        // compareAndSet ensures repeated or concurrent calls launch only one collector.
        if (!initialized.compareAndSet(false, true)) return
        scope.launch {
            preferences.authSessionIdFlow.collect {
                // Counts emissions, not distinct session ids, so each emission raises the value by
                // one.
                revision.value += 1L
            }
        }
    }
}
