/*
 * Connects per-user subscription gate orchestrators to the startup session's subscription source.
 * It creates one orchestrator for each non-blank user id on first use, seeds it with the gate
 * state cached in app preferences, and keeps it in a map for reuse. cachedDecision evaluates the
 * orchestrator's current snapshot against the wall clock. verify runs a live check and maps its
 * outcome to Active, Inactive or Unavailable. accept passes a verification result back into the
 * orchestrator. A blank user id gets no orchestrator, so cachedDecision evaluates null state,
 * verify reports Unavailable and accept does nothing.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.network.repository.BillingRepository
import com.tortelix.bridavik.repository.ConfirmedSubscription
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.app.AppStartupSession.SubscriptionVerificationResult
import com.tortelix.bridavik.ui.app.subscription.BillingSubscriptionGateDataSource
import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionGateDecision
import com.tortelix.bridavik.ui.app.subscription.SubscriptionGateOrchestrator
import com.tortelix.bridavik.ui.app.subscription.SubscriptionGatePolicy
import com.tortelix.bridavik.utils.preferences.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DefaultAppStartupSubscriptionSource @Inject constructor(
    private val billingRepository: BillingRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val appPreferences: AppPreferences
) : AppStartupSubscriptionSource {
    /**
     * Keyed by user id, and no entry is ever removed, so each user's orchestrator and its
     * in-memory state are reused for the lifetime of this instance.
     */
    private val orchestrators = mutableMapOf<String, SubscriptionGateOrchestrator>()

    override val confirmedSubscriptions: Flow<ConfirmedSubscription> =
        userPreferencesRepository.confirmedSubscriptions

    override fun cachedDecision(userId: String): CachedSubscriptionGateDecision {
        // A null orchestrator or a null snapshot value is passed through as null state.
        val cachedState = orchestratorOrNull(userId)?.snapshot?.value
        return SubscriptionGatePolicy.evaluateCachedState(
            cachedState,
            System.currentTimeMillis()
        )
    }

    override suspend fun accept(userId: String, result: SubscriptionVerificationResult) {
        val orchestrator = orchestratorOrNull(userId) ?: return
        when (result) {
            SubscriptionVerificationResult.Active -> orchestrator.acceptVerifiedAccess(true)
            SubscriptionVerificationResult.Inactive -> orchestrator.acceptVerifiedAccess(false)
            // Unavailable leaves the orchestrator untouched, so the state it already holds stays
            // in effect.
            SubscriptionVerificationResult.Unavailable -> Unit
        }
    }

    override suspend fun verify(userId: String): SubscriptionVerificationResult {
        val orchestrator = orchestratorOrNull(userId)
        // The ?. call yields null for a blank user id, and that null takes the Unavailable branch
        // together with a fetch error.
        return when (orchestrator?.verifyCurrentAccess()) {
            SubscriptionGateOrchestrator.FetchResult.Active -> SubscriptionVerificationResult.Active
            is SubscriptionGateOrchestrator.FetchResult.Inactive -> SubscriptionVerificationResult.Inactive
            SubscriptionGateOrchestrator.FetchResult.Error,
            null -> SubscriptionVerificationResult.Unavailable
        }
    }

    private fun orchestratorOrNull(userId: String): SubscriptionGateOrchestrator? {
        if (userId.isBlank()) return null
        return orchestrators.getOrPut(userId) {
            // The preferences cache is read only when the orchestrator is first created, and later
            // calls use its in-memory state.
            SubscriptionGateOrchestrator(
                dataSource = BillingSubscriptionGateDataSource(
                    billingRepository = billingRepository,
                    userPreferencesRepository = userPreferencesRepository,
                    userId = userId
                ),
                state = appPreferences.getCachedSubscriptionGateStateOrNull(userId)
            )
        }
    }
}
