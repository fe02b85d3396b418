package com.tortelix.bridavik.ui.features.webview

import android.content.Intent
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 42, an in-app page (route webview?title&url): the page loads its URL under its title, and "open in browser" hands it on. */
@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun loadsThePageUnderItsTitleAndOpensItInTheBrowser() {
        val url = "https://legal-site.example/terms"
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            BridavikTheme { WebViewScreen(navController = rememberNavController(), url = url, title = "用户协议") }
        }

        compose.onNodeWithText("用户协议").assertExists()
        compose.runOnIdle {
            val webView = generateSequence(listOf(activity.window.decorView)) { views ->
                views.flatMap { view -> (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) } ?: emptyList() }
                    .takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<WebView>().first()
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
        }

        compose.onNodeWithContentDescription("在浏览器中打开").performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }
}
