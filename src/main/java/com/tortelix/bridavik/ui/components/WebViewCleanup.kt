/*
 * Tears down a WebView in a fixed order: stop loading, load about:blank, replace both clients with
 * defaults, remove child views, then destroy. Each step sits in its own runCatching, so a failing
 * step does not skip the later ones.
 */
package com.tortelix.bridavik.ui.components

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 安全地销毁 WebView：每一步的异常均被忽略
 */
fun disposeWebViewSafely(webView: WebView) {
    runCatching {
        webView.stopLoading()
    }
    runCatching {
        webView.loadUrl("about:blank")
    }
    runCatching {
        webView.webChromeClient = WebChromeClient()
    }
    runCatching {
        webView.webViewClient = WebViewClient()
    }
    runCatching {
        webView.removeAllViews()
    }
    runCatching {
        webView.destroy()
    }
}
