/*
 * Runs one queued startup effect by forwarding every dependency to executeAppStartupEffect, with
 * debug logs before and after it. Both logs carry the effect type, epoch and order. The completion
 * log appears only if the effect returns normally, so a start entry without a matching completion
 * entry means the effect threw or was cancelled.
 */
package com.tortelix.bridavik.ui.app

import android.content.Context
import android.util.Log
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import androidx.compose.material3.SnackbarHostState

internal suspend fun runAppStartupEffectEnvelope(
    envelope: AppStartupEffectEnvelope,
    context: Context,
    snackbarHostState: SnackbarHostState,
    onInitialCheckDoneChanged: (Boolean) -> Unit,
    onClearCompletedSignupSession: () -> Unit,
    authViewModel: com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel,
    encryptedUserPreferences: EncryptedUserPreferences,
    im2RealtimeCoordinator: Im2RealtimeCoordinator,
    syncStartupCoordinator: SyncStartupCoordinator,
    appBootstrapCoordinator: AppBootstrapCoordinator
) {
    val effect = envelope.effect
    Log.d(
        "AppStartup",
        "effect start type=${effect.javaClass.simpleName} epoch=${envelope.epoch} order=${envelope.order}"
    )
    // Suspends until the effect finishes, and any exception propagates to the caller.
    executeAppStartupEffect(
        effect = effect,
        context = context,
        snackbarHostState = snackbarHostState,
        onInitialCheckDoneChanged = onInitialCheckDoneChanged,
        onClearCompletedSignupSession = onClearCompletedSignupSession,
        authViewModel = authViewModel,
        encryptedUserPreferences = encryptedUserPreferences,
        im2RealtimeCoordinator = im2RealtimeCoordinator,
        syncStartupCoordinator = syncStartupCoordinator,
        appBootstrapCoordinator = appBootstrapCoordinator
    )
    Log.d(
        "AppStartup",
        "effect complete type=${effect.javaClass.simpleName} epoch=${envelope.epoch} order=${envelope.order}"
    )
}
