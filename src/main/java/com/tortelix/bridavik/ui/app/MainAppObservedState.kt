/*
 * Groups the auth state, optional signup session, current user id, suggested restore state and
 * degraded-banner flag into one immutable snapshot.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSession
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel

internal data class MainAppObservedState(
    val authState: AuthState,
    val signupSession: SignupFlowSession?,
    val currentUserId: String,
    val suggestedRestoreState: CloudSyncSessionViewModel.SuggestedRestoreState,
    val showDegradedBanner: Boolean
)
