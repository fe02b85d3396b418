package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.app.subscription.SubscriptionGateAccess
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSession
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState

/**
 * 顶层路由状态决策入口。
 *
 * 具体规则由 [AppStartupNavigationPolicy] 维护。
 */
fun resolveAppNavigationState(
    isIntroReady: Boolean,
    authState: AuthState,
    currentUserId: String,
    hasCompletedMainFlow: Boolean,
    signupFlowSession: SignupFlowSession?,
    subscriptionGateAccess: SubscriptionGateAccess
): AppNavigationState = AppStartupNavigationPolicy.resolve(
    AppStartupNavigationInput(
        initialCheckDone = isIntroReady,
        authState = authState,
        currentUserId = currentUserId,
        hasLocalSession = hasCompletedMainFlow,
        activeSignupSession = signupFlowSession,
        subscriptionGateAccess = subscriptionGateAccess
    )
)
