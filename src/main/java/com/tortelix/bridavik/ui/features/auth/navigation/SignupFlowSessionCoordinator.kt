/*
 * Moves a signup session through APP_INTRO, SUBSCRIPTION and COMPLETED by saving a new copy into
 * the shared store at each step. startAfterSignup must run first, because the later steps do
 * nothing when no session is stored.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 注册会话协调器。
 */
@Singleton
class SignupFlowSessionCoordinator @Inject constructor(
    private val store: SignupFlowSessionStore
) {
    val session = store.session

    /**
     * Replaces any stored session and gives it a fresh flowId.
     */
    suspend fun startAfterSignup(paywallEntry: String) {
        store.save(
            SignupFlowSession(
                stage = SignupStage.APP_INTRO,
                paywallEntry = paywallEntry
            )
        )
    }

    /**
     * Keeps flowId and paywallEntry; only the stage changes.
     */
    suspend fun completeIntro() {
        // 仅在已存在普通注册会话时推进到订阅阶段。
        val current = store.session.value ?: return
        store.save(
            current.copy(
                stage = SignupStage.SUBSCRIPTION
            )
        )
    }

    suspend fun completeSubscription() {
        // 仅在已存在普通注册会话时标记为已完成。
        val current = store.session.value ?: return
        store.save(
            current.copy(
                stage = SignupStage.COMPLETED
            )
        )
    }

    /**
     * All three clear methods call store.clear() in the same way.
     */
    suspend fun clearForRegularLoginOrLogout() {
        store.clear()
    }

    suspend fun clearForSignupFailureOrAbort() {
        store.clear()
    }

    suspend fun clearCompletedSession() {
        store.clear()
    }
}
