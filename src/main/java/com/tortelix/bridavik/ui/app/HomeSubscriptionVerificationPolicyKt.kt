/*
 * Asks the startup view model to begin a foreground session on every ON_START of the lifecycle
 * owner. This includes an immediate ON_START when the observer is added to an owner that is
 * already started. The observer is registered when the effect enters composition or its keys
 * change, and it is removed on dispose, so a replaced owner or view model no longer triggers
 * sessions.
 */
@file:JvmName("HomeSubscriptionVerificationPolicyKt")

package com.tortelix.bridavik.ui.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
internal fun AppForegroundSessionEffect(
    lifecycleOwner: LifecycleOwner,
    appStartupViewModel: AppStartupViewModel
) {
    DisposableEffect(lifecycleOwner, appStartupViewModel) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                appStartupViewModel.beginForegroundSession()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
