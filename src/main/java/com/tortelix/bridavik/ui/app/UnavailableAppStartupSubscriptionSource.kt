/*
 * Implements AppStartupSubscriptionSource with no backing data: the confirmation flow completes
 * without emitting, accept discards its result, and verify always answers Unavailable for any
 * userId.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionGateDecision
import com.tortelix.bridavik.ui.app.subscription.SubscriptionGatePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data object UnavailableAppStartupSubscriptionSource : AppStartupSubscriptionSource {
    override val confirmedSubscriptions: Flow<Nothing> = emptyFlow()

    /**
     * Ignores userId and returns whatever SubscriptionGatePolicy decides for a null cached state
     * with 0L.
     */
    override fun cachedDecision(userId: String): CachedSubscriptionGateDecision =
        SubscriptionGatePolicy.evaluateCachedState(null, 0L)

    override suspend fun accept(
        userId: String,
        result: AppStartupSession.SubscriptionVerificationResult,
    ) = Unit

    override suspend fun verify(userId: String): AppStartupSession.SubscriptionVerificationResult =
        AppStartupSession.SubscriptionVerificationResult.Unavailable
}
