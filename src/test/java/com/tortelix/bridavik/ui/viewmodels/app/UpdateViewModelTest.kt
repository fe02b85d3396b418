package com.tortelix.bridavik.ui.viewmodels.app

import android.app.Application
import com.tortelix.bridavik.network.NetworkTestServer
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import com.tortelix.bridavik.update.DefaultUpdateController
import com.tortelix.bridavik.update.HttpUpdateGateway
import com.tortelix.bridavik.update.UpdateApi
import com.tortelix.bridavik.update.UpdateFeaturePolicy
import com.tortelix.bridavik.update.UpdateState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 45: a manual update check from settings, through the controller and the release API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val net = NetworkTestServer()
    private val viewModel = UpdateViewModel(
        DefaultUpdateController(
            HttpUpdateGateway(net.retrofit.create(UpdateApi::class.java), { "installation-hash" }),
            UpdateFeaturePolicy(enabled = true),
        )
    )

    @After
    fun tearDown() = net.close()

    private fun settled(): UpdateState = runBlocking {
        withTimeout(5_000) { viewModel.state.first { it !is UpdateState.Checking && it != UpdateState.Idle } }
    }

    @Test
    fun manualCheckOffersTheOptionalRelease() {
        net.reply(200, """{"decision":"optional","release":{"release_id":"r-175","version_code":175,
            "version_name":"1.2.175","release_notes":"fixes","release_notes_locale":"zh-CN",
            "apk_url":"https://cdn.example.test/app-175.apk","file_size":1024,"sha256":"ab",
            "signer_sha256":"cd","minimum_supported_version_code":100}}""")

        viewModel.checkManually()

        val state = settled() as UpdateState.OptionalAvailable
        assertEquals("r-175", state.release.releaseId)
        assertEquals(true, state.manual)
        assertEquals("/api/v1/android/releases/check", net.server.takeRequest().path)
    }

    @Test
    fun serverFailureOnAManualCheckIsRetryable() {
        // The client sends a failed read once more before giving up.
        repeat(2) { net.reply(503, """{"code":503,"message":"busy"}""") }

        viewModel.checkManually()

        assertEquals(UpdateState.Failed(manual = true, retryable = true), settled())
    }

    @Test
    fun noUpdateIsReportedToTheManualCheck() {
        net.reply(200, """{"decision":"none"}""")

        viewModel.checkManually()

        assertEquals(UpdateState.NoUpdate(manual = true), settled())
    }
}
