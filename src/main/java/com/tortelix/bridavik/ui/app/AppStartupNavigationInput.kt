/*
 * Navigation-time startup state: auth and session values plus subscription gate access.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.app.subscription.SubscriptionGateAccess
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSession
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState

/**
 * Unless passed explicitly, clearSignupPaywallEntry is true only when access equals ALLOW_APP,
 * false for every other value.
 */
data class AppStartupNavigationInput(
    val initialCheckDone: Boolean,
    val authState: AuthState,
    val currentUserId: String,
    val hasLocalSession: Boolean,
    val activeSignupSession: SignupFlowSession?,
    val subscriptionGateAccess: SubscriptionGateAccess,
    val clearSignupPaywallEntry: Boolean = subscriptionGateAccess == SubscriptionGateAccess.ALLOW_APP
)
