package com.tortelix.bridavik.ui.features.games

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The mini games, through the started app: the hub (route games_hub) opens a game, whose player loads the page the app bundles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class GameHubTest {
    // No session: every request the start makes gets a 404.
    private val server = TestServer(mapOf("/api/v1/auth/validate" to "null"))

    @After
    fun close() = server.close()

    @Test
    fun aTappedGameLoadsItsLocalPage() {
        StartedApp.launch("games_hub")
        OnScreen.tap("净心切割")
        assertEquals("games_player/{gameId}", OnScreen.route)

        // Robolectric's WebView renders nothing: the page is what its client serves for the URL loaded.
        val webView = StartedApp.windowRoots().flatMap(StartedApp::views).filterIsInstance<WebView>().single()
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("https://appassets.androidplatform.net/assets/games/attention-slice/index.html", url)
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        val page = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request)
        assertTrue(page.data.reader().readText().contains("<title>净心切割</title>"))
    }
}
