package com.tortelix.bridavik.ui.features.auth.navigation

import kotlinx.coroutines.flow.StateFlow

/**
 * One current signup session. In the in-memory store, clear sets it back to null.
 */
interface SignupFlowSessionStore {
    suspend fun clear()

    val session: StateFlow<SignupFlowSession?>

    suspend fun save(session: SignupFlowSession)
}
