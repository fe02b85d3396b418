/*
 * Walks SignupFlowSessionViewModel through the signup stages with a coordinator on
 * PersistentSignupFlowSessionStore, and checks each step against what a fresh store reads from
 * disk. reopened() plays the part of an app restart, so a stage kept only in memory would fail
 * those checks.
 */
package com.tortelix.bridavik.ui.viewmodels.auth

import com.tortelix.bridavik.ui.features.auth.navigation.PersistentSignupFlowSessionStore
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSession
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator
import com.tortelix.bridavik.ui.features.auth.navigation.SignupStage
import com.tortelix.bridavik.ui.features.auth.navigation.awaitPreloads
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** After signing up, the intro and the membership offer are passed in order, across restarts. */
@RunWith(RobolectricTestRunner::class)
class SignupFlowSessionViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a new store and loads it from disk before reading; it yields null when no session is
     * saved.
     */
    private fun reopened(): SignupFlowSession? {
        val store = PersistentSignupFlowSessionStore(app)
        store.loadSessionFromDisk()
        return store.session.value
    }

    @Test
    fun signupSessionMovesFromIntroToSubscriptionToDoneAndSurvivesARestart() {
        val coordinator = SignupFlowSessionCoordinator(PersistentSignupFlowSessionStore(app))
        // The store reads the disk in the background when it is made, as at the app's start.
        awaitPreloads()
        val viewModel = SignupFlowSessionViewModel(coordinator)
        // The entry "signup_account" is later expected back as the completed session's
        // paywallEntry.
        runBlocking { coordinator.startAfterSignup("signup_account") }
        val started = requireNotNull(viewModel.session.value)

        viewModel.completeIntro()
        // Read right after completeIntro, so the stage must already be on disk by then.
        assertEquals(SignupStage.SUBSCRIPTION, reopened()?.stage)
        viewModel.completeSubscription()

        val done = runBlocking { withTimeout(60_000) { viewModel.session.first { it?.stage == SignupStage.COMPLETED } } }
        // Completion keeps the flow id given at the start.
        assertEquals(started.flowId to "signup_account", done!!.flowId to done.paywallEntry)
        assertEquals(done, reopened())

        // Clearing also removes the saved session from disk.
        viewModel.clearCompletedSession()
        assertNull(reopened())
    }

    @Test
    fun withoutASignupSessionNothingIsStarted() {
        // No session is started, so both completion calls must leave memory and disk empty.
        val viewModel = SignupFlowSessionViewModel(SignupFlowSessionCoordinator(PersistentSignupFlowSessionStore(app)))

        viewModel.completeIntro()
        viewModel.completeSubscription()

        assertNull(viewModel.session.value)
        assertNull(reopened())
    }
}
