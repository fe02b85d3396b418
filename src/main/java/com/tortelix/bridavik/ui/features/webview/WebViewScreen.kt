/*
 * Shows url in an embedded WebView under a top bar with back, which pops the nav back stack, and
 * an action that opens the same url in an external browser. A thin progress bar stays at the top
 * until the WebView reports its first finished page. The view is built once in the factory and
 * passed to disposeWebViewSafely on release.
 */
package com.tortelix.bridavik.ui.features.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.tortelix.bridavik.ui.components.disposeWebViewSafely
import androidx.navigation.NavController
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * An in-app page (terms of service, privacy policy): [url] in a WebView under a bar titled
 * [title], with back and "open in browser".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(
    navController: NavController,
    url: String,
    title: String,
) {
    val context = LocalContext.current
    // Keyed on url, so a new url resets the flag to true.
    var loading by remember(url) { mutableStateOf(true) }
    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { Text(title) },
                onBack = { navController.popBackStack() },
                actions = {
                    IconButton(onClick = {
                        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                    }) {
                        Icon(Icons.AutoMirrored.Filled.OpenInNew, contentDescription = "在浏览器中打开")
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { viewContext ->
                    WebView(viewContext).apply {
                        // JavaScript and DOM storage are turned on so scripted pages can run and
                        // store data.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webViewClient = object : WebViewClient() {
                            // Called for each finished navigation, including redirects. The flag
                            // only ever goes to false here, so the bar does not come back for
                            // later navigations.
                            override fun onPageFinished(view: WebView?, finishedUrl: String?) {
                                loading = false
                            }
                        }
                        // Loading happens only inside the factory, so it runs once per created
                        // view.
                        loadUrl(url)
                    }
                },
                onRelease = ::disposeWebViewSafely,
            )
            // Drawn after the AndroidView in the same Box, so it sits on top of the page.
            if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}
