package com.tortelix.bridavik.ui.features.webview

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An in-app page (route webview?title&url, opened as the app's navigation opens it): the page loads its URL under its
 * title, "open in browser" hands it on, and leaving destroys the WebView; the payment page opens its membership agreement there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class WebViewScreenTest {
    @After
    fun close() {
        StartedApp.close()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun loadsThePageUnderItsTitleAndOpensItInTheBrowser() {
        val url = "https://legal-site.example/terms?lang=zh&v=2"
        // The page's indeterminate progress asks for every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val app = StartedApp.launch(NavigationRoutes.WebView.getRoute("用户协议", url))

        assertEquals(NavigationRoutes.WebView.ROUTE, app.route)
        assertTrue("用户协议" in app.texts)
        val webView = webView(app.activity.window.decorView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        OnScreen.tap("在浏览器中打开")
        val opened = generateSequence { shadowOf(app.activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(url, opened.dataString)

        // Leaving the page destroys its WebView.
        StartedApp.navController(StartedApp.windowRoots())!!.popBackStack()
        StartedApp.settle()
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }

    private fun webView(root: View): WebView = StartedApp.views(root).filterIsInstance<WebView>().first()

    @Test
    fun thePaymentPageOpensItsMembershipAgreement() {
        val server = TestServer.standIn()
        try {
            val app = StartedApp.launch(NavigationRoutes.Payment.route("settings"))
            OnScreen.tap("下一页")
            OnScreen.tap("从现在起重启我的人生")
            OnScreen.tap("开通即表示同意")

            assertEquals(NavigationRoutes.WebView.ROUTE, OnScreen.route)
            OnScreen.assertShows("会员服务协议")
            assertEquals("https://docs.example/terms-of-service", shadowOf(webView(app.activity.window.decorView)).lastLoadedUrl)
        } finally {
            server.close()
        }
    }
}
