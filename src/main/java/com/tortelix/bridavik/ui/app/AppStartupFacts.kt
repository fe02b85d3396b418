/*
 * Read-only snapshot of startup auth and session state; signupSession is nullable, so readers must
 * handle its absence.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSession
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState

data class AppStartupFacts(
    val initialCheckDone: Boolean,
    val authState: AuthState,
    val currentUserId: String,
    val hasLocalSession: Boolean,
    val signupSession: SignupFlowSession?
)
