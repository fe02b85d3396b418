/*
 * Hosts a bundled HTML game in a Compose-managed WebView that serves app assets through an asset
 * loader, blocks network loads and filtered navigations, and reports loading, errors and
 * completion to the caller. The factory creates the view, stores it in state and loads the entry
 * URL. That state key then binds a lifecycle observer that pauses and resumes the view. Completion
 * uses a per-view random token: after the entry page finishes without errors, a listener script is
 * injected, and the bridge accepts calls only while both flags allow it.
 */
package com.tortelix.bridavik.ui.features.games.player

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.webkit.WebViewAssetLoader
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import androidx.compose.ui.geometry.Rect

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun LocalGameWebView(
    game: GameDefinition,
    topStartOverlayBounds: Rect?,
    modifier: Modifier = Modifier,
    onLoadingChanged: (Boolean) -> Unit,
    onError: (String) -> Unit,
    onCompleted: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The WebViewClient is built once and reads these holders, so each page finish uses the latest
    // bounds and callback, not those of the first composition.
    val currentTopStartOverlayBoundsInWindow = rememberUpdatedState(topStartOverlayBounds)
    val currentOnCompleted = rememberUpdatedState(onCompleted)
    // Needs both a callback and a game event name; when false, neither a bridge nor a listener is
    // installed.
    val completionEnabled = onCompleted != null && game.completionEventName != null
    // Maps requests under /assets/ on the loader's domain to files in the app's assets folder.
    val assetLoader = remember(context) {
        WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .build()
    }
    // Holds the live instance so the lifecycle effect can bind to it and the bridge can tell
    // whether its own view is still current.
    var webView by remember { mutableStateOf<WebView?>(null) }

    // Keyed on webView: it first runs with null, then registers again once the factory stores the
    // created view.
    DisposableEffect(lifecycleOwner, webView) {
        val activeWebView = webView
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // The page gets a blur event before pausing, so game scripts can react to
                    // losing focus.
                    activeWebView?.evaluateJavascript("window.dispatchEvent(new Event('blur'));", null)
                    activeWebView?.onPause()
                }
                Lifecycle.Event.ON_RESUME -> activeWebView?.onResume()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removed on a key change or on leaving composition, so no observer keeps a stale view.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    AndroidView(
        modifier = modifier,
        factory = { viewContext ->
            // Completion is only accepted after the expected entry page finished loading without errors.
            val trustedEntry = AtomicBoolean(false)
            val loadFailed = AtomicBoolean(false)
            val completionToken = UUID.randomUUID().toString()
            val expectedEntryUrl = GameWebViewPolicy.entryUrl(game)
            WebView(viewContext).apply {
                setBackgroundColor(Color.BLACK)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // File and content access are off and network loads are blocked below, so content
                // reaches the page only through intercepted asset requests.
                settings.allowFileAccess = false
                settings.allowContentAccess = false
                @Suppress("DEPRECATION")
                settings.allowFileAccessFromFileURLs = false
                @Suppress("DEPRECATION")
                settings.allowUniversalAccessFromFileURLs = false
                settings.javaScriptCanOpenWindowsAutomatically = false
                settings.setSupportMultipleWindows(false)
                settings.blockNetworkLoads = true
                settings.mediaPlaybackRequiresUserGesture = true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                // safeBrowsingEnabled exists only from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    settings.safeBrowsingEnabled = true
                }
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        // Layout is reapplied after every page finish, not only when Compose calls
                        // update.
                        GameHostLayoutContract.applyTo(view, currentTopStartOverlayBoundsInWindow.value)
                        // Matching is by exact string, so a redirect or any other URL form leaves
                        // completion off. loadFailed is never cleared, so one failed load disables
                        // completion for this view.
                        if (completionEnabled && !loadFailed.get() && url == expectedEntryUrl) {
                            // The flag is set before the listener is injected, so a completion
                            // fired at once is already accepted.
                            trustedEntry.set(true)
                            val eventName = game.completionEventName
                            requireNotNull(eventName)
                            view.evaluateJavascript(
                                LocalGameCompletionContract.listenerScript(eventName, completionToken),
                                null
                            )
                        }
                        onLoadingChanged(false)
                    }

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        // Any new navigation withdraws acceptance until the entry page finishes
                        // again.
                        trustedEntry.set(false)
                    }

                    // Returns null for paths the loader does not handle, and the WebView then
                    // handles them itself.
                    override fun shouldInterceptRequest(
                        view: WebView,
                        request: WebResourceRequest
                    ): WebResourceResponse? = assetLoader.shouldInterceptRequest(request.url)

                    override fun onReceivedError(
                        view: WebView,
                        request: WebResourceRequest,
                        error: WebResourceError
                    ) {
                        // Only main-frame failures count here; failing subresources do not stop
                        // the game.
                        if (request.isForMainFrame) {
                            loadFailed.set(true)
                            trustedEntry.set(false)
                            onLoadingChanged(false)
                            onError("游戏加载失败，请返回后重试")
                        }
                    }

                    // Returning true cancels the navigation, so URLs the policy rejects never
                    // load.
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean = !GameWebViewPolicy.isAllowed(request.url.toString())

                    override fun onReceivedHttpError(
                        view: WebView,
                        request: WebResourceRequest,
                        errorResponse: WebResourceResponse
                    ) {
                        // Unlike onReceivedError, this fires for any frame or resource, so the
                        // policy decides from the URL and status which failures end the game.
                        if (GameWebViewPolicy.shouldReportHttpError(
                                url = request.url.toString(),
                                statusCode = errorResponse.statusCode
                            )
                        ) {
                            loadFailed.set(true)
                            trustedEntry.set(false)
                            onLoadingChanged(false)
                            onError("游戏资源加载失败，请返回后重试")
                        }
                    }

                    override fun onRenderProcessGone(
                        view: WebView,
                        detail: RenderProcessGoneDetail
                    ): Boolean {
                        loadFailed.set(true)
                        trustedEntry.set(false)
                        onLoadingChanged(false)
                        onError("游戏进程已停止，请返回后重新开始")
                        // Returning true marks the crash as handled, which keeps the app process
                        // alive.
                        return true
                    }
                }
                if (completionEnabled) {
                    // Registered before loadUrl because an added interface is visible only from
                    // the next page load on. Bridge calls arrive off the main thread, so dispatch
                    // posts them to the view, and the identity check drops calls from a view that
                    // is no longer current.
                    addJavascriptInterface(
                        LocalGameCompletionBridge(
                            expectedToken = completionToken,
                            isTrustedEntry = { trustedEntry.get() && !loadFailed.get() },
                            dispatch = { callback -> post { callback() } },
                            onCompleted = {
                                if (webView === this) currentOnCompleted.value?.invoke()
                            }
                        ),
                        LocalGameCompletionContract.BRIDGE_NAME
                    )
                }
            }.also { createdWebView ->
                webView = createdWebView
                // Loading starts before the request; onPageFinished or an error handler sets it
                // back to false.
                onLoadingChanged(true)
                createdWebView.loadUrl(GameWebViewPolicy.entryUrl(game))
            }
        },
        update = { readyWebView -> GameHostLayoutContract.applyTo(readyWebView, topStartOverlayBounds) },
        onRelease = { releasedWebView ->
            if (webView === releasedWebView) webView = null
            releasedWebView.stopLoading()
            releasedWebView.removeJavascriptInterface(LocalGameCompletionContract.BRIDGE_NAME)
            releasedWebView.loadUrl("about:blank")
            releasedWebView.removeAllViews()
            releasedWebView.destroy()
        }
    )
}
