/*
 * Builds the app's root screen: a full-size Box holding a Material3 Scaffold with the navigation
 * graph, plus an optional startup cover drawn over it. Login state decides where the
 * session-degraded and sync-restore banners go. When logged in, they sit in the top bar, with the
 * bottom navigation bar below the content. When logged out, there is no bottom bar and the banners
 * appear inline above the navigation content. All state and callbacks come from the caller, and
 * the function only routes them to the banners, the bottom bar and BridavikNavigation.
 */
package com.tortelix.bridavik.ui.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.components.HomeStartupCoverKt
import com.tortelix.bridavik.ui.components.SessionDegradedBanner
import com.tortelix.bridavik.ui.components.SyncRestoreBanner
import com.tortelix.bridavik.ui.navigation.BottomNavigationManager
import com.tortelix.bridavik.ui.navigation.BridavikNavigation
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel

/**
 * Callers may omit showStartupCover, which then defaults to no cover, and onLogin, which then
 * defaults to a no-op.
 */
@Composable
internal fun AppScaffold(
    navController: NavHostController,
    startDestination: String,
    isLoggedIn: Boolean,
    showDegradedSession: Boolean,
    isRetryingValidation: Boolean,
    showSyncRestoreBanner: Boolean,
    syncRestoreMessage: String,
    snackbarHostState: SnackbarHostState,
    bottomNavigationManager: BottomNavigationManager,
    onRetryValidation: () -> Unit,
    onDismissBanner: () -> Unit,
    onLogoutAndLogin: () -> Unit,
    onSyncRestoreAction: (() -> Unit)?,
    onDismissSyncRestoreBanner: () -> Unit,
    appDataViewModel: AppDataViewModel,
    appInfoViewModel: AppInfoViewModel,
    authViewModel: AuthViewModel,
    cloudSyncSessionViewModel: CloudSyncSessionViewModel,
    userPreferencesRepository: UserPreferencesRepository,
    showStartupCover: Boolean = false,
    onLogin: () -> Unit = {},
) {
    // The banner column is defined once so it can be placed in exactly one of two spots, chosen by
    // isLoggedIn, and never in both.
    val banners: @Composable () -> Unit = {
        Column {
            // Only this banner's modifier gets the top system-bar inset; the sync banner below it
            // is given no inset padding.
            SessionDegradedBanner(
                showDegradedSession,
                Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top)),
                isRetryingValidation,
                onRetryValidation,
                onDismissBanner,
                onLogoutAndLogin
            )
            SyncRestoreBanner(
                showSyncRestoreBanner,
                syncRestoreMessage,
                onSyncRestoreAction,
                onDismissSyncRestoreBanner
            )
        }
    }

    // The Box lets the startup cover stack on top of the Scaffold instead of taking layout space
    // from it.
    Box(modifier = Modifier.fillMaxSize()) {
        // With contentWindowInsets set to zero, the Scaffold adds no inset padding of its own, so
        // system-bar insets come only from the banner and bottom-bar modifiers.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                if (isLoggedIn) {
                    banners()
                }
            },
            bottomBar = {
                if (isLoggedIn) {
                    // The bottom inset padding lifts the bar clear of the system navigation area.
                    bottomNavigationManager.BottomNavigationBar(
                        Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom))
                    )
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { innerPadding ->
            // Without the bars, the banners are shown inline and the scaffold padding is ignored.
            val contentPadding = if (isLoggedIn) innerPadding else PaddingValues(0.dp)
            Column(modifier = Modifier.fillMaxSize()) {
                // For example, when logged out the content padding is zero, the banners sit at the
                // top of this column and the navigation graph fills the rest.
                if (!isLoggedIn) {
                    banners()
                }
                // The padding passed here lets screens offset their content for the top and bottom
                // bars when those are shown.
                BridavikNavigation(
                    navController,
                    appDataViewModel,
                    appInfoViewModel,
                    authViewModel,
                    cloudSyncSessionViewModel,
                    contentPadding,
                    startDestination,
                    userPreferencesRepository,
                    onLogin
                )
            }
        }

        // Because it is drawn after the Scaffold inside the Box, the cover hides the whole screen
        // while the flag is true, and the Scaffold stays composed underneath it.
        if (showStartupCover) {
            HomeStartupCoverKt.HomeStartupCover(Modifier, currentComposer, 0, 1)
        }
    }
}
