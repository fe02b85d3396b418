package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.repository.ConfirmedSubscription
import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionGateDecision
import kotlinx.coroutines.flow.Flow

/**
 * Startup subscription checks, scoped by the account scope string that every call takes.
 */
interface AppStartupSubscriptionSource {

  val confirmedSubscriptions: Flow<ConfirmedSubscription>

  /**
   * The result is delivered through completion.
   */
  suspend fun verify(accountScope: String): AppStartupSession.SubscriptionVerificationResult

  suspend fun accept(accountScope: String, verification: AppStartupSession.SubscriptionVerificationResult)

  fun cachedDecision(accountScope: String): CachedSubscriptionGateDecision
}
