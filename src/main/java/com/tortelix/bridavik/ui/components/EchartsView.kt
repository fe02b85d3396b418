package com.tortelix.bridavik.ui.components

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows a chart page (the echarts.html template with its option filled in) in a WebView. The page
 * is reloaded only when [html] changes.
 */
@Composable
fun EchartsView(modifier: Modifier = Modifier, html: String) {
    AndroidView(
        modifier = modifier,
        factory = { context -> WebView(context).also { configureWebView(it) } },
        update = { webView ->
            if (webView.tag != html) {
                webView.tag = html
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
            }
        },
        onRelease = { disposeWebView(it) },
    )
}

@SuppressLint("SetJavaScriptEnabled")
fun configureWebView(webView: WebView): Any {
    webView.settings.javaScriptEnabled = true
    webView.isVerticalScrollBarEnabled = false
    webView.isHorizontalScrollBarEnabled = false
    // Long presses would start text selection on the chart.
    webView.setOnLongClickListener { shouldAcceptLongClick(it) }
    return Unit
}

fun shouldAcceptLongClick(view: View): Boolean = true

fun disposeWebView(webView: WebView): Any {
    webView.stopLoading()
    webView.destroy()
    return Unit
}
