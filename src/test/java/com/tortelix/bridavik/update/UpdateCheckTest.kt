/*
 * Drives a DefaultUpdateController against a local TestServer through the real Retrofit UpdateApi,
 * HttpUpdateGateway and a SharedPreferences cache, and checks the UpdateState it publishes. Each
 * test queues a reply with reply or server.reply before calling check, so replies and checks must
 * come in matching order. The server's requestCount shows whether a check went to the network or
 * was answered from the cache. Time is the mutable field now, read through nowMillis, so tests
 * make time pass by adding to it rather than sleeping.
 */
package com.tortelix.bridavik.update

import android.app.Application
import com.tortelix.bridavik.start.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckTest {
    private val server = TestServer()
    /**
     * Field initializers run in order, so server must be declared above this line for its baseUrl
     * to exist here.
     */
    private val api = Retrofit.Builder().baseUrl(server.baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
        .create(UpdateApi::class.java)
    /**
     * Clock in milliseconds that the controller reads; tests add to it to age the cached decision.
     */
    private var now = 1_000_000L
    /**
     * Built without a dismissal store, unlike the controller in
     * laterAutomaticChecksKeepTheShownOptionalPrompt.
     */
    private val controller = DefaultUpdateController(
        gateway = HttpUpdateGateway(api, installationHash = { "hash-1" }),
        featurePolicy = UpdateFeaturePolicy(enabled = true),
        cache = SharedPreferencesUpdateCheckCache(RuntimeEnvironment.getApplication()),
        nowMillis = { now },
    )

    @After
    fun tearDown() = server.close()

    /**
     * Queues a 200 reply with the given decision for release version_code 175; minimumSupported
     * fills minimum_supported_version_code, which the store_redirect cases below set to 175 (build
     * counts as below the floor) and 170 (it does not).
     */
    private fun reply(decision: String, minimumSupported: Long = 100) = server.reply(200, """
        {"decision":"$decision","release":{"release_id":"r175","version_code":175,"version_name":"1.2.175",
        "release_notes":"fixes","release_notes_locale":"zh","apk_url":"https://updates.test/r175.apk","file_size":2048,
        "sha256":"${"a".repeat(64)}","signer_sha256":"${"b".repeat(64)}","minimum_supported_version_code":$minimumSupported}}""")

    @Test
    fun decisionsFollowTheServerTheCacheAndTheRedirectFloor() = runBlocking {
        reply("required")
        controller.check(false)
        assertEquals(UpdateState.RequiredAvailable::class, controller.observeState().value::class)

        // A fresh automatic check reuses the cached decision without asking the server.
        now += 60_000
        controller.check(false)
        assertEquals(1, server.server.requestCount)

        // A legacy store redirect is required only while this build is below the supported floor.
        reply("store_redirect", minimumSupported = 175)
        // check(true) goes to the server despite the cached decision, as the changed state after
        // the second store_redirect reply shows.
        controller.check(true)
        assertEquals(UpdateState.RequiredAvailable::class, controller.observeState().value::class)
        reply("store_redirect", minimumSupported = 170)
        controller.check(true)
        assertEquals(UpdateState.OptionalAvailable::class, controller.observeState().value::class)

        // A 503 with an empty body ends in Failed with retryable set; the next successful check
        // replaces it with NoUpdate(true).
        server.reply(503, "")
        controller.check(true)
        val failed = controller.observeState().value as UpdateState.Failed
        assertTrue(failed.retryable)
        reply("none")
        controller.check(true)
        assertEquals(UpdateState.NoUpdate(true), controller.observeState().value)
    }

    @Test
    fun retryAfterAFailedCheckChecksAgainRatherThanDownloadingTheDismissedRelease() = runBlocking {
        // An optional release is dismissed and the next check fails; retry must run a new check,
        // which gets the queued none reply, rather than act on the dismissed release.
        reply("optional")
        controller.check(true)
        controller.dismissOptional()
        server.reply(503, "")
        controller.check(true)
        reply("none")
        controller.retry()
        assertEquals(UpdateState.NoUpdate(true), controller.observeState().value)
    }

    @Test
    fun laterAutomaticChecksKeepTheShownOptionalPrompt() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Unlike the shared controller, this one also keeps dismissals in SharedPreferences.
        val controller = DefaultUpdateController(
            gateway = HttpUpdateGateway(api, installationHash = { "hash-1" }),
            featurePolicy = UpdateFeaturePolicy(enabled = true),
            cache = SharedPreferencesUpdateCheckCache(app),
            dismissalStore = SharedPreferencesOptionalUpdateDismissalStore(app),
            nowMillis = { now },
        )
        // Three automatic checks seven hours apart, each answered optional; the prompt must still
        // be OptionalAvailable after the last.
        repeat(3) {
            reply("optional")
            controller.check(false)
            now += 7 * 60 * 60 * 1_000L
        }
        assertEquals(UpdateState.OptionalAvailable::class, controller.observeState().value::class)
    }
}
