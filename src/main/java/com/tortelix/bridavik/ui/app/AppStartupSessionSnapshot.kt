package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionGateDecision
import com.tortelix.bridavik.ui.app.subscription.SubscriptionGatePolicy
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSession
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState

/** Input snapshot for the startup session logic. */
data class AppStartupSessionSnapshot(
    val initialCheckDone: Boolean,
    val authState: AuthState,
    val currentUserId: String,
    val hasLocalSession: Boolean,
    val signupSession: SignupFlowSession?,
    val subscriptionGateDecision: CachedSubscriptionGateDecision =
        SubscriptionGatePolicy.evaluateCachedState(
            null,
            0L
        )
)
