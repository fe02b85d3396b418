/*
 * Runs the app-level side effects for the Compose shell: startup effects queued by the startup
 * view model, bootstrap refreshes while the screen is started, the IM realtime connection driven
 * by the auth token and lifecycle, notification-tap navigation, and a navigation reset when the
 * signed-in account changes. Each composable keys its LaunchedEffect or DisposableEffect on its
 * inputs, so work restarts when an input changes and listeners are removed on dispose. The plain
 * functions hold the logic: executeAppStartupEffect turns each startup effect into one call, and
 * resetNavigationUntilSuccess retries a navigation reset, waiting longer after each failure.
 */
package com.tortelix.bridavik.ui.app

import android.content.Context
import com.tortelix.bridavik.network.ApiBaseUrl
import android.util.Log
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator
import com.tortelix.bridavik.data.im2.remote.ws.ImWebSocketUrlBuilder
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner
import com.tortelix.bridavik.ui.components.NavigationItem
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSession
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidBadgeViewModel
import com.tortelix.bridavik.ui.navigation.BottomNavigation
import com.tortelix.bridavik.ui.navigation.BottomNavigationManager
import com.tortelix.bridavik.ui.navigation.NavigationManager
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.utils.notifications.NotificationNavigationBus
import com.tortelix.bridavik.utils.notifications.NotificationNavigationEvent
import com.tortelix.bridavik.utils.perf.NavPerfMonitor
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * First wait after a failed navigation reset; it doubles after each further failure: 50, 100, 200,
 * 400, 800, then 1000.
 */
private const val NAVIGATION_RESET_INITIAL_RETRY_DELAY_MS: Long = 50L
/**
 * Upper bound for that wait, so from the sixth failure on, every retry waits 1000 ms.
 */
private const val NAVIGATION_RESET_MAX_RETRY_DELAY_MS: Long = 1_000L

/**
 * With a signed-in user, refreshes the bootstrap snapshot each time the lifecycle reaches STARTED,
 * then hands over to the rollout refresh loop; an Unauthorized result calls onUnauthorized instead
 * of looping.
 */
@Composable
internal fun AppBootstrapRolloutRefreshEffect(
    lifecycleOwner: LifecycleOwner,
    currentUserId: String,
    foregroundSession: AppStartupSession.ForegroundSession,
    appBootstrapCoordinator: AppBootstrapCoordinator,
    onUnauthorized: () -> Unit
) {
    // foregroundSession is only a key here, so a new foreground session or a different user
    // cancels the running loop and starts again with an immediate refresh.
    LaunchedEffect(lifecycleOwner, currentUserId, foregroundSession, appBootstrapCoordinator) {
        if (currentUserId.isBlank()) {
            // 用户未登录，不刷新
            return@LaunchedEffect
        }
        // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and reruns it
        // from the first refresh on return, so each return to the foreground refreshes at once.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Any result other than Unauthorized, including a network error, goes on to the
            // rollout loop.
            if (appBootstrapCoordinator.refresh() == AppBootstrapCoordinator.Result.Unauthorized) {
                onUnauthorized()
            } else {
                // Then again as the rollout lease runs out, until the session is refused.
                runRolloutRefreshUntilUnauthorized(appBootstrapCoordinator, onUnauthorized)
            }
        }
    }
}

/**
 * Reports login-state transitions derived from the navigation state, and resets navigation when a
 * different account becomes the signed-in one.
 */
@Composable
internal fun AppNavigationTransitionEffect(
    appNavState: AppNavigationState,
    currentUserId: String,
    navController: NavController,
    onLoginStateChanged: (Boolean) -> Unit,
    isLoggedIn: Boolean
) {
    // The effect also reruns on route and user changes; this guard limits the login check to
    // actual navigation-state changes.
    var previousNavState by remember { mutableStateOf<AppNavigationState?>(null) }
    // Saved across recreation, so a user id that differs from the one recorded before recreation
    // still counts as an account switch.
    var lastAccountUserId by rememberSaveable { mutableStateOf<String?>(null) }
    // Seeded from isLoggedIn so the first run reports only a disagreement: isLoggedIn true with
    // Main reports nothing, isLoggedIn false with Main reports true.
    var lastLoggedIn by remember { mutableStateOf(isLoggedIn) }
    // Reading the route makes the effect rerun once the graph has a destination, which the reset
    // needs.
    val currentBackStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    val currentRoute = currentBackStackEntry?.destination?.route

    LaunchedEffect(appNavState, currentUserId, currentRoute) {
        val loggedIn = appNavState is AppNavigationState.Main
        if (previousNavState != appNavState) {
            previousNavState = appNavState
            if (lastLoggedIn != loggedIn) {
                lastLoggedIn = loggedIn
                onLoginStateChanged(loggedIn)
            }
        }
        // While logged out, or before a route or user id exists, lastAccountUserId keeps its old
        // value, so signing out as "a" and in as "b" still triggers a reset.
        if (!loggedIn || currentRoute == null || currentUserId.isBlank()) return@LaunchedEffect
        // 账号切换时重置导航状态
        val previousUserId = lastAccountUserId
        lastAccountUserId = currentUserId
        // The first recorded user only seeds the value: null then "a" does nothing, "a" then "b"
        // resets, and "a" then "a" does nothing.
        if (previousUserId != null && previousUserId != currentUserId) {
            // This suspends inside the effect; a key change cancels it during a retry wait.
            resetAccountNavigationUntilSuccess(navController)
        }
    }
}

/**
 * Drains the startup view model's pending effects once per view-model instance, passing each
 * effect and every dependency it may need to runAppStartupEffectEnvelope; the second callback
 * reports the initial check as done.
 */
@Composable
internal fun AppStartupSessionEffects(
    context: Context,
    snackbarHostState: SnackbarHostState,
    onInitialCheckDoneChanged: (Boolean) -> Unit,
    onClearCompletedSignupSession: () -> Unit,
    authViewModel: AuthViewModel,
    encryptedUserPreferences: com.tortelix.bridavik.utils.security.EncryptedUserPreferences,
    im2RealtimeCoordinator: Im2RealtimeCoordinator,
    syncStartupCoordinator: SyncStartupCoordinator,
    appBootstrapCoordinator: AppBootstrapCoordinator,
    appStartupViewModel: AppStartupViewModel
) {
    LaunchedEffect(appStartupViewModel) {
        appStartupViewModel.runPendingEffects(
            { effect ->
                runAppStartupEffectEnvelope(
                    envelope = effect,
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
            },
            { onInitialCheckDoneChanged(true) }
        )
    }
}

/**
 * Passes every auth-token value to handleIm2AuthToken; collectLatest cancels handling of an older
 * token when a newer one arrives first.
 */
@Composable
internal fun Im2AuthTokenEffect(
    encryptedUserPreferences: com.tortelix.bridavik.utils.security.EncryptedUserPreferences,
    im2RealtimeCoordinator: Im2RealtimeCoordinator
) {
    LaunchedEffect(encryptedUserPreferences, im2RealtimeCoordinator) {
        encryptedUserPreferences.authTokenFlow.collectLatest { token ->
            handleIm2AuthToken(token, im2RealtimeCoordinator)
        }
    }
}

/**
 * Attaches the lifecycle observer that drives the realtime coordinator and removes it on dispose
 * or when the owner changes, so no observer stays on an old lifecycle.
 */
@Composable
internal fun Im2LifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    coroutineScope: CoroutineScope,
    im2RealtimeCoordinator: Im2RealtimeCoordinator
) {
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = Im2LifecycleConnector.attach(lifecycle, coroutineScope, im2RealtimeCoordinator)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
internal fun NotificationNavigationEffect(
    appNavState: AppNavigationState,
    navController: NavController,
    reminderOwner: RelapseRecoveryReminderOwner
) {
    // Collection runs only in Main; leaving Main cancels this effect and stops listening for taps.
    LaunchedEffect(appNavState) {
        if (appNavState !is AppNavigationState.Main) return@LaunchedEffect
        // collectLatest's block has no scope receiver, so launch starts children of the effect
        // scope: a newer event does not cancel a handling already in progress, and they may
        // overlap.
        NotificationNavigationBus.events
            .collectLatest { event ->
                launch {
                    // Also clears the bus's replay, so a handled tap does not navigate again when
                    // this effect starts anew (another MainActivity, a return to Main).
                    handleNotificationNavigation(event, reminderOwner, navController)
                }
            }
    }
}

/**
 * Gives the controller to NavigationManager and reports each destination's route to
 * NavPerfMonitor. Destinations without a route are skipped, and the listener is removed when the
 * controller changes.
 */
@Composable
internal fun RegisterNavControllerEffect(
    navController: NavController,
    navigationManager: NavigationManager
) {
    LaunchedEffect(navController) {
        navigationManager.setNavController(navController)
    }
    DisposableEffect(navController) {
        val listener = androidx.navigation.NavController.OnDestinationChangedListener { _, destination, _ ->
            // 路由切换
            destination.route?.let(NavPerfMonitor::markDestination)
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}

@Composable
internal fun SignupSessionDebugEffect(session: SignupFlowSession?) {
    LaunchedEffect(session) {
    }
}

/**
 * Maps each startup effect to exactly one call on the matching collaborator.
 */
internal suspend fun executeAppStartupEffect(
    effect: AppStartupEffect,
    context: Context,
    snackbarHostState: SnackbarHostState,
    onInitialCheckDoneChanged: (Boolean) -> Unit,
    onClearCompletedSignupSession: () -> Unit,
    authViewModel: AuthViewModel,
    encryptedUserPreferences: com.tortelix.bridavik.utils.security.EncryptedUserPreferences,
    im2RealtimeCoordinator: Im2RealtimeCoordinator,
    syncStartupCoordinator: SyncStartupCoordinator,
    appBootstrapCoordinator: AppBootstrapCoordinator
) {
    when (effect) {
        AppStartupEffect.InitializeLocalSession -> {
            authViewModel.initializeSessionState()
        }

        AppStartupEffect.ValidateTokenOnLaunch -> {
            authViewModel.validateAccessTokenOnLaunch()
        }

        AppStartupEffect.MarkInitialCheckDone -> {
            onInitialCheckDoneChanged(true)
        }

        AppStartupEffect.DismissTransientMessages -> {
            // Dismisses only the snackbar shown right now; if none is shown, nothing happens.
            snackbarHostState.currentSnackbarData?.dismiss()
        }

        AppStartupEffect.MarkSessionValidated -> {
            authViewModel.setTokenValidated()
        }

        is AppStartupEffect.ConnectIm2Realtime -> {
            val token = encryptedUserPreferences.getAuthToken()
            // With no stored token, the connect effect does nothing.
            if (token.isNotBlank()) {
                // The socket URL is built from the API base URL current when the effect runs.
                val baseUrl = ApiBaseUrl.current()
                im2RealtimeCoordinator.connectNow(ImWebSocketUrlBuilder.buildImWebSocketUrl(baseUrl), token)
            }
        }

        AppStartupEffect.InitializeSyncForCurrentUser -> {
            syncStartupCoordinator.startInitializationForCurrentUser()
        }

        // Only an Unauthorized result acts, by asking auth to revalidate at once; success and
        // network errors are ignored here.
        AppStartupEffect.FetchAppBootstrapSnapshot -> {
            refreshAppBootstrap(
                authViewModel = authViewModel,
                appBootstrapCoordinator = appBootstrapCoordinator
            )
        }

        is AppStartupEffect.ClearCompletedSignupSession -> {
            onClearCompletedSignupSession()
        }

        is AppStartupEffect.ShowAuthMessage -> {
            Toast.makeText(
                context,
                effect.message,
                Toast.LENGTH_LONG
            ).show()
        }

        AppStartupEffect.LogDegradedSession -> {
            Log.d("MainApp", "\u8fdb\u5165Degraded\u72b6\u6001\uff0c\u540e\u53f0\u9759\u9ed8\u91cd\u8bd5\u4e2d")
        }
    }
}

/**
 * Returns the start destination id found through nested graphs; any Throwable from that lookup
 * falls back to the root graph's own id.
 */
fun NavController.findStartDestinationIdSafely(): Int {
    return try {
        graph.findStartDestination().id
    } catch (e: Throwable) {
        graph.id
    }
}

private suspend fun refreshAppBootstrap(
    authViewModel: AuthViewModel,
    appBootstrapCoordinator: AppBootstrapCoordinator
) {
    when (appBootstrapCoordinator.refresh()) {
        AppBootstrapCoordinator.Result.Unauthorized -> {
            authViewModel.retryValidationNow()
        }

        AppBootstrapCoordinator.Result.Success,
        AppBootstrapCoordinator.Result.NetworkError -> Unit
    }
}

/**
 * Builds the bottom-bar items with their badge flows, pushes them to the manager, keeps its
 * selected index in step with the current route, and returns that route, or null before the first
 * back-stack entry.
 */
@Composable
fun rememberSyncedCurrentRoute(
    navController: NavController,
    bottomNavigationManager: BottomNavigationManager
): String? {
    val badgeViewModel: MutualAidBadgeViewModel = hiltViewModel()
    val bottomNavItems = BottomNavigation.items(badgeViewModel.bottomBarUnreadCount)

    val bottomNavigationItems = bottomNavItems.map { item ->
        NavigationItem(
            item.icon,
            item.label,
            item.route,
            item.badgeFlow
        )
    }

    // The effect restarts only when the rebuilt list is not equal to the previous key, so an
    // unchanged list is not pushed again.
    LaunchedEffect(bottomNavigationItems) {
        bottomNavigationManager.updateNavigationItems(bottomNavigationItems)
    }

    val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    val currentRoute = backStackEntry?.destination?.route
    // This runs in the composition body, so it runs on every recomposition, not only when the
    // route changes.
    currentRoute?.let { route ->
        bottomNavigationManager.updateSelectedIndex(route)
    }
    return currentRoute
}

/**
 * Wipes the saved back stack of every bottom tab and navigates to home as the sole entry, retrying
 * until the navigation calls stop throwing.
 */
internal suspend fun resetAccountNavigationUntilSuccess(navController: NavController) {
    Log.d(
        "NavDebug",
        "\u8d26\u53f7\u5bfc\u822a\u6240\u6709\u6743\u5207\u6362\uff0c\u6e05\u9664\u5df2\u4fdd\u5b58\u7684 Tab \u72b6\u6001\u5e76\u8fd4\u56de\u9996\u9875"
    )
    resetNavigationUntilSuccess(
        reset = {
            // 清除各底部 Tab 保存的返回栈后回到首页
            for (route in NavigationRoutes.BOTTOM_TAB_ROUTES) {
                // Without this, the previous account's tab stacks could be restored when a tab is
                // reselected.
                navController.clearBackStack(route)
            }
            navController.navigate("home") {
                // Pops the whole graph, including its root, without saving it, and restores no
                // state, leaving home alone on the stack.
                popUpTo(navController.graph.id) {
                    inclusive = true
                    saveState = false
                }
                launchSingleTop = true
                restoreState = false
            }
        },
        onFailure = { e ->
            Log.e("MainApp", "\u8d26\u53f7\u5bfc\u822a\u72b6\u6001\u91cd\u7f6e\u5931\u8d25\uff0c\u5c06\u91cd\u8bd5: ${e.message}", e)
        }
    )
}

// 仅对 IllegalStateException / IllegalArgumentException 按指数退避重试
internal suspend fun resetNavigationUntilSuccess(
    reset: () -> Unit,
    onFailure: (Throwable) -> Unit,
    delayMillis: suspend (Long) -> Unit = { delay(it) }
) {
    var retryDelayMillis = NAVIGATION_RESET_INITIAL_RETRY_DELAY_MS
    // There is no attempt limit: the loop ends only when reset returns or throws an error that is
    // not retried.
    while (true) {
        try {
            reset()
            return
        } catch (error: Throwable) {
            // Any other error reaches the caller without onFailure being called.
            when (error) {
                is IllegalStateException -> Unit
                is IllegalArgumentException -> Unit
                else -> throw error
            }
            onFailure(error)
            // The wait sits outside the try, so cancellation while waiting ends the loop; tests
            // can pass their own delayMillis.
            delayMillis(retryDelayMillis)
            // Example: 50 → 100 → 200 → 400 → 800 → 1000, and it stays at 1000.
            retryDelayMillis = retryDelayMillis
                .times(2)
                .coerceAtMost(NAVIGATION_RESET_MAX_RETRY_DELAY_MS)
        }
    }
}

/**
 * A Route event yields its route unchanged; a RelapseRecovery event asks the reminder owner, using
 * its user and episode ids, and may yield null.
 */
suspend fun resolveNotificationNavigationRoute(
    event: NotificationNavigationEvent,
    reminderOwner: RelapseRecoveryReminderOwner
): String? {
    return when (event) {
        is NotificationNavigationEvent.Route -> event.route
        is NotificationNavigationEvent.RelapseRecovery -> reminderOwner.resolveNotificationRoute(
            event.identity.userId,
            event.identity.episodeId
        )
    }
}
