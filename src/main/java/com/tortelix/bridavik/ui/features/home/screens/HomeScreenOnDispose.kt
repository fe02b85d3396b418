package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver

/**
 * Returned from a DisposableEffect, so dispose() runs when the effect leaves composition or its
 * keys change.
 */
class HomeScreenOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    // Stops observing the owner's lifecycle once the effect is disposed.
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
