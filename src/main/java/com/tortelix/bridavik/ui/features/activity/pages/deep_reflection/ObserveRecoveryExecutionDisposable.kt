package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver

// Detaches the observer from the owner's lifecycle, then reports the stop.
class ObserveRecoveryExecutionDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val onStopped: () -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        // Runs only after the observer call returns, so a throw there skips it.
        onStopped()
    }
}
