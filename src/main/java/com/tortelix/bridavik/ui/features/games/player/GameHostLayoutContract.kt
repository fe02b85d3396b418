/*
 * Publishes the host window's safe areas to a game page in a WebView by injecting a script that
 * sets CSS custom properties on the document root. applyTo reads the WebView's window position and
 * its system-bar and cutout insets, derives a top-start exclusion zone from an optional overlay
 * anchor, and passes every value to buildInjectionScript. That script converts physical pixels to
 * CSS pixels in the page and then fires a layout-change event so the page can react.
 */
package com.tortelix.bridavik.ui.features.games.player

import android.webkit.WebView
import androidx.compose.ui.geometry.Rect
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat.Type

internal object GameHostLayoutContract {
    fun applyTo(webView: WebView, anchor: Rect?) {
        // Window position of the WebView's top-left corner, subtracted from the anchor so the
        // anchor's edges become relative to the WebView.
        val webViewLocation = IntArray(2).also(webView::getLocationInWindow)
        // Null when the view is not attached, and every inset then falls back to 0.
        val insets = ViewCompat.getRootWindowInsets(webView)?.getInsets(Type.systemBars() or Type.displayCutout())

        val safeGapPx = HOST_CONTROL_GAP_DP * webView.resources.displayMetrics.density
        // With an anchor, the inset is its right edge relative to the WebView plus the gap,
        // clamped at 0: right edge 200 px, WebView x 0 and density 2 give 200 + 24 = 224. Without
        // an anchor, the left system inset is used.
        val topStartSafeInsetPx =
            anchor?.right?.minus(webViewLocation[0])?.plus(safeGapPx)?.coerceAtLeast(0f)
                ?: insets?.left?.toFloat().orZero()
        val topStartSafeBottomPx =
            anchor?.bottom?.minus(webViewLocation[1])?.plus(safeGapPx)?.coerceAtLeast(0f)
                ?: insets?.top?.toFloat().orZero()

        webView.evaluateJavascript(
            buildInjectionScript(
                safeAreaTop = insets?.top.orZero(),
                safeAreaRight = insets?.right.orZero(),
                safeAreaBottom = insets?.bottom.orZero(),
                safeAreaLeft = insets?.left.orZero(),
                topStartSafeInset = topStartSafeInsetPx,
                topStartSafeBottom = topStartSafeBottomPx,
            ),
            null,
        )
    }

    private fun buildInjectionScript(
        safeAreaTop: Int,
        safeAreaRight: Int,
        safeAreaBottom: Int,
        safeAreaLeft: Int,
        topStartSafeInset: Float,
        topStartSafeBottom: Float,
    ): String =
        """
        (() => {
          const root = document.documentElement;
          if (!root) return;
          const scale = window.devicePixelRatio > 0 ? window.devicePixelRatio : 1;
          const setPhysicalPixels = (name, value) => {
            root.style.setProperty(name, String(value / scale) + 'px');
          };
          setPhysicalPixels('--quittr-host-safe-area-top', $safeAreaTop);
          setPhysicalPixels('--quittr-host-safe-area-right', $safeAreaRight);
          setPhysicalPixels('--quittr-host-safe-area-bottom', $safeAreaBottom);
          setPhysicalPixels('--quittr-host-safe-area-left', $safeAreaLeft);
          setPhysicalPixels('--quittr-host-top-start-safe-inset', $topStartSafeInset);
          setPhysicalPixels('--quittr-host-top-start-safe-bottom', $topStartSafeBottom);
          window.dispatchEvent(new CustomEvent('quittr:host-layout-change'));
        })();
        """
            .trimIndent()

    private fun Int?.orZero(): Int = this ?: 0

    private fun Float?.orZero(): Float = this ?: 0f

    private const val HOST_CONTROL_GAP_DP = 12f
}
