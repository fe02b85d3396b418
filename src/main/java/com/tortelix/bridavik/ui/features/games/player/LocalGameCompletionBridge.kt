/*
 * Exposes a JavaScript callback that forwards at most one game completion to the host, passing it
 * through the dispatch function.
 */
package com.tortelix.bridavik.ui.features.games.player

import android.webkit.JavascriptInterface
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Accepts a single completion call, and only with the expected token.
 */
internal class LocalGameCompletionBridge(
    private val expectedToken: String,
    private val isTrustedEntry: () -> Boolean,
    private val dispatch: (() -> Unit) -> Unit = { it() },
    private val onCompleted: () -> Unit,
) {
    private val delivered = AtomicBoolean(false)

    @JavascriptInterface
    fun completed(token: String) {
        // The flag is set only after the token and entry checks pass, so rejected calls do not use
        // up the single delivery.
        if (token != expectedToken || !isTrustedEntry() || !delivered.compareAndSet(false, true)) return
        dispatch { if (isTrustedEntry()) onCompleted() }
    }
}
