/*
 * Disposal result for a Compose DisposableEffect that removes the given observer from the
 * lifecycle when the effect is disposed.
 */
package com.tortelix.bridavik.ui.app

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

internal class Im2LifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val im2Observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(im2Observer)
    }
}
