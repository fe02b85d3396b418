/*
 * Builds the root Compose UI. It collects the auth, signup, user id, restore and banner flows into
 * one snapshot, and it hands the startup view model a complete set of facts whenever any of those
 * inputs changes. It then reads back a navigation decision and a foreground session. Work for the
 * Im2 realtime coordinator, bootstrap refresh, cloud sync, notifications and version announcements
 * runs in separate effect composables, each keyed on the values it uses. MainAppContent draws
 * nothing until a non-loading state arrives, fixes the start destination from that state, and
 * passes later changes to the transition routine. MainAppScaffold turns the snapshot into banners
 * and callbacks, and the small top-level functions each wrap one view model call for those
 * callbacks.
 */
package com.tortelix.bridavik.ui.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.tortelix.bridavik.BuildConfig
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator
import com.tortelix.bridavik.network.api.AppBootstrapVersionAnnouncementData
import com.tortelix.bridavik.network.api.OperationalNotification
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner
import com.tortelix.bridavik.ui.components.SyncRestorePromptDialog
import com.tortelix.bridavik.ui.navigation.BottomNavigationManager
import com.tortelix.bridavik.ui.navigation.NavigationManager
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Label for the confirm buttons of the notification and announcement dialogs. As a RowScope
 * extension, it can only be called inside a button's content slot.
 */
@Composable
private fun RowScope.acknowledgeButton() = Text("我知道了")

/**
 * Root of the app's UI. Session facts go to the startup view model, whose decision picks the top
 * level state (loading, welcome, signup intro, paywall or the tabs); the effects it asks for run
 * here, and the nav graph follows the state.
 */
@Composable
fun MainApp(
    userManager: UserManager,
    userPreferencesRepository: UserPreferencesRepository,
    im2RealtimeCoordinator: Im2RealtimeCoordinator,
    encryptedUserPreferences: EncryptedUserPreferences,
    syncStartupCoordinator: SyncStartupCoordinator,
    appBootstrapCoordinator: AppBootstrapCoordinator,
    operationalNotificationManager: OperationalNotificationManager,
    relapseRecoveryReminderOwner: RelapseRecoveryReminderOwner,
    resumeSessionOnStart: Boolean,
    onLoginStateChanged: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val navController = rememberNavController()
    // One host serves the startup effects, the update experience and the scaffold, so snackbars
    // from all three share one queue.
    val snackbarHostState = remember { SnackbarHostState() }
    // remember keeps one reference for this composition, so getInstance is not called again on
    // every recomposition.
    val bottomNavigationManager = remember { BottomNavigationManager.getInstance() }
    val navigationManager = remember { NavigationManager.getInstance() }
    // hiltViewModel returns the same instance for the same ViewModelStoreOwner. The holder is
    // rebuilt on each pass, but it wraps the same view models every time.
    val viewModels = MainAppViewModels(
        appData = hiltViewModel(),
        appInfo = hiltViewModel(),
        auth = hiltViewModel(),
        startup = hiltViewModel(),
        signupFlowSession = hiltViewModel(),
        cloudSyncSession = hiltViewModel(),
        feedbackInbox = hiltViewModel(),
        update = hiltViewModel(),
    )

    val authState by viewModels.auth.authState.collectAsState()
    val signupSession by viewModels.signupFlowSession.session.collectAsState()
    val currentUserId by encryptedUserPreferences.userIdFlow.collectAsState()
    val suggestedRestoreState by viewModels.cloudSyncSession.suggestedRestoreState.collectAsState()
    val showDegradedBanner by viewModels.auth.showDegradedBanner.collectAsState()
    // Rebuilt on every recomposition from the latest collected values. Composables further down
    // read this snapshot instead of collecting the flows again.
    val observedState = MainAppObservedState(
        authState = authState,
        signupSession = signupSession,
        currentUserId = currentUserId,
        suggestedRestoreState = suggestedRestoreState,
        showDegradedBanner = showDegradedBanner,
    )

    // Saved across recreation; a recreated activity does not run the launch check again.
    val initialCheckDone = rememberSaveable { mutableStateOf(false) }
    // When resumeSessionOnStart is false, the flag is set to true in the first composition.
    // Otherwise it stays false until AppStartupSessionEffects reports a value through
    // onInitialCheckDoneChanged.
    if (!resumeSessionOnStart) {
        SetInitialCheckDoneOnce(initialCheckDone)
    }
    // Any change in the four keys restarts the effect and submits a whole new facts object.
    // hasLocalSession() is read only at that moment and is not observed, so a change to it alone
    // does not trigger a new submission.
    LaunchedEffect(initialCheckDone.value, authState, currentUserId, signupSession) {
        viewModels.startup.submitFacts(
            AppStartupFacts(
                initialCheckDone = initialCheckDone.value,
                authState = authState,
                currentUserId = currentUserId,
                hasLocalSession = viewModels.auth.hasLocalSession(),
                signupSession = signupSession,
            )
        )
    }
    // The destination in this decision drives both the nav graph and the cloud sync effects below.
    val decision by viewModels.startup.state.collectAsState()
    val foregroundSession by viewModels.startup.foregroundSession.collectAsState()

    // onInitialCheckDoneChanged writes the saveable flag, which is one of the keys of the facts
    // effect above, so reporting completion resubmits the facts.
    AppStartupSessionEffects(
        context = context,
        snackbarHostState = snackbarHostState,
        onInitialCheckDoneChanged = { setInitialCheckDone(initialCheckDone, it) },
        onClearCompletedSignupSession = { viewModels.signupFlowSession.clearCompletedSession() },
        authViewModel = viewModels.auth,
        encryptedUserPreferences = encryptedUserPreferences,
        im2RealtimeCoordinator = im2RealtimeCoordinator,
        syncStartupCoordinator = syncStartupCoordinator,
        appBootstrapCoordinator = appBootstrapCoordinator,
        appStartupViewModel = viewModels.startup,
    )
    Im2AuthTokenEffect(encryptedUserPreferences, im2RealtimeCoordinator)
    Im2LifecycleEffect(lifecycleOwner, coroutineScope, im2RealtimeCoordinator)
    RegisterNavControllerEffect(navController, navigationManager)
    AppForegroundSessionEffect(lifecycleOwner, viewModels.startup)
    // A refresh that comes back unauthorized triggers an immediate auth revalidation.
    AppBootstrapRolloutRefreshEffect(
        lifecycleOwner = lifecycleOwner,
        currentUserId = currentUserId,
        foregroundSession = foregroundSession,
        appBootstrapCoordinator = appBootstrapCoordinator,
        onUnauthorized = { viewModels.auth.retryValidationNow() },
    )
    SignupSessionDebugEffect(signupSession)
    // Receives the decided destination, not the raw auth state, so the backup check waits until
    // the tabs are actually chosen.
    CloudSyncSessionEffects(authState, currentUserId, decision.destination, viewModels.cloudSyncSession)
    // Runs on the first composition and again on every change of user id, including a change to a
    // blank id.
    LaunchedEffect(currentUserId) { operationalNotificationManager.onAccountChanged(currentUserId) }
    OperationalNotificationHost(operationalNotificationManager)
    // The announcement repository is reached through the bootstrap coordinator rather than being
    // injected directly.
    VersionAnnouncementHost(appBootstrapCoordinator.startupVersionAnnouncementRepository, operationalNotificationManager, currentUserId)

    MainAppContent(
        navigationState = decision.destination,
        observedState = observedState,
        navController = navController,
        snackbarHostState = snackbarHostState,
        bottomNavigationManager = bottomNavigationManager,
        viewModels = viewModels,
        userPreferencesRepository = userPreferencesRepository,
        foregroundSession = foregroundSession,
        onLoginStateChanged = onLoginStateChanged,
        reminderOwner = relapseRecoveryReminderOwner,
    )
}

/**
 * Nothing is drawn while the startup state is still loading; the nav graph starts once the first
 * state is known and follows later states through [runAppNavigationTransitionUpdate].
 */
@Composable
internal fun MainAppContent(
    navigationState: AppNavigationState,
    observedState: MainAppObservedState,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    bottomNavigationManager: BottomNavigationManager,
    viewModels: MainAppViewModels,
    userPreferencesRepository: UserPreferencesRepository,
    foregroundSession: AppStartupSession.ForegroundSession,
    onLoginStateChanged: (Boolean) -> Unit,
    reminderOwner: RelapseRecoveryReminderOwner,
) {
    // The first resolved state fixes where the graph starts; the state it stands for is the
    // "previous" one for the transition policy.
    var startState by remember { mutableStateOf<AppNavigationState?>(null) }
    // Examples: Loading leaves startState null; a first Main state is kept as it is; any other
    // non-loading state, such as a paywall, is recorded as Auth, so the graph starts at "welcome".
    // startState is remembered but not saved, so a recreated activity computes it again.
    if (startState == null && navigationState !is AppNavigationState.Loading) {
        startState = if (navigationState is AppNavigationState.Main) navigationState else AppNavigationState.Auth
    }
    val firstState = startState
    // A background-colored box holds the screen until startState is known.
    if (firstState == null) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
        return
    }
    // The kind of state the graph last followed, saved with its back stack: a recreated activity's graph already shows
    // where that state led, so the same state doesn't navigate there again (a new entry, without the saved state).
    val followedState = rememberSaveable { mutableStateOf<String?>(null) }
    // If the saved class name matches the current state's class, the previous state is set to the
    // current one, so the transition policy sees no change. Example: recreated while in Main with
    // followedState already naming Main, so there is no second navigation to home. Otherwise the
    // previous state is firstState.
    val previousNavState = remember {
        val followed = navigationState::class.java.name == followedState.value
        mutableStateOf<AppNavigationState?>(if (followed) navigationState else firstState)
    }
    // Plain remember rather than saveable, so this resets to true when the activity is recreated;
    // its value is used only inside the transition routine.
    val canClaimInitialHome = remember { mutableStateOf(true) }
    // Saved across recreation and passed to the transition routine, which both reads and updates
    // it.
    val navigationOwnerUserId = rememberSaveable { mutableStateOf<String?>(null) }
    val currentRoute = rememberSyncedCurrentRoute(navController, bottomNavigationManager)
    // followedState is written only after the update returns. If a new key cancels the effect
    // partway through, the class name of the interrupted state is never recorded.
    LaunchedEffect(navigationState, observedState.currentUserId, currentRoute) {
        runAppNavigationTransitionUpdate(
            onLoginStateChanged = onLoginStateChanged,
            appNavState = navigationState,
            currentUserId = observedState.currentUserId,
            currentRoute = currentRoute,
            navController = navController,
            previousNavState = previousNavState,
            canClaimInitialHome = canClaimInitialHome,
            navigationOwnerUserId = navigationOwnerUserId,
        )
        // Only the class name is stored, so two states of the same class that carry different data
        // count as already followed.
        followedState.value = navigationState::class.java.name
    }
    NotificationNavigationEffect(navigationState, navController, reminderOwner)
    // foregroundSession is among the keys, so a new foreground session runs the subscription check
    // again even when the route and the state are unchanged.
    LaunchedEffect(foregroundSession, currentRoute, navigationState, observedState.currentUserId) {
        if (HomeSubscriptionVerificationPolicy.shouldVerify(navigationState, currentRoute, observedState.currentUserId)) {
            viewModels.startup.verifySubscriptionFromHome()
        }
    }
    // Keyed on the Main flag rather than on the state object, so changes within Main do not re-run
    // it. A change of user id while in Main does re-run it.
    LaunchedEffect(navigationState is AppNavigationState.Main, observedState.currentUserId) {
        if (navigationState is AppNavigationState.Main) {
            viewModels.update.onHomeEntered()
            viewModels.feedbackInbox.refreshSilently()
        }
    }
    val updateState by viewModels.update.state.collectAsState()
    UpdateExperience(updateState, viewModels.update, snackbarHostState)
    SuggestedRestorePrompt(observedState.suggestedRestoreState, viewModels.cloudSyncSession)
    MainAppScaffold(
        navigationState = navigationState,
        observedState = observedState,
        navController = navController,
        snackbarHostState = snackbarHostState,
        bottomNavigationManager = bottomNavigationManager,
        viewModels = viewModels,
        userPreferencesRepository = userPreferencesRepository,
        startDestination = if (firstState is AppNavigationState.Main) "home" else "welcome",
    )
}

@Composable
internal fun MainAppScaffold(
    navigationState: AppNavigationState,
    observedState: MainAppObservedState,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    bottomNavigationManager: BottomNavigationManager,
    viewModels: MainAppViewModels,
    userPreferencesRepository: UserPreferencesRepository,
    startDestination: String,
) {
    // Copied into local vals so the type checks below can smart-cast them, for example to read
    // message from Degraded.
    val restoreState = observedState.suggestedRestoreState
    val authState = observedState.authState
    // isRetryingValidation is true only when the Degraded message equals RETRYING_MESSAGE exactly.
    // The restore banner shows for Success or Error, and only Error gets an action, which captures
    // that Error so the retry uses its userId.
    AppScaffold(
        navController = navController,
        startDestination = startDestination,
        isLoggedIn = navigationState is AppNavigationState.Main,
        showDegradedSession = observedState.showDegradedBanner,
        isRetryingValidation = authState is AuthState.Degraded && authState.message == RETRYING_MESSAGE,
        showSyncRestoreBanner = restoreState is CloudSyncSessionViewModel.SuggestedRestoreState.Success ||
            restoreState is CloudSyncSessionViewModel.SuggestedRestoreState.Error,
        syncRestoreMessage = when (restoreState) {
            is CloudSyncSessionViewModel.SuggestedRestoreState.Error -> "云端备份恢复失败：${restoreState.message}"
            else -> "云端备份已恢复到这台设备"
        },
        snackbarHostState = snackbarHostState,
        bottomNavigationManager = bottomNavigationManager,
        onRetryValidation = { onRetryValidation(viewModels) },
        onDismissBanner = { onDismissDegradedBanner(viewModels) },
        onLogoutAndLogin = { onLogout(viewModels) },
        onSyncRestoreAction = (restoreState as? CloudSyncSessionViewModel.SuggestedRestoreState.Error)?.let { error ->
            { onRetrySuggestedRestore(viewModels.cloudSyncSession, error) }
        },
        onDismissSyncRestoreBanner = { onDismissSuggestedRestoreResult(viewModels) },
        appDataViewModel = viewModels.appData,
        appInfoViewModel = viewModels.appInfo,
        authViewModel = viewModels.auth,
        cloudSyncSessionViewModel = viewModels.cloudSyncSession,
        userPreferencesRepository = userPreferencesRepository,
    )
}

/** The message AuthViewModel puts in Degraded while a manual retry runs. */
private const val RETRYING_MESSAGE = "正在重试验证..."

/**
 * A recreated activity keeps its session, so the launch check is marked done at once.
 */
@Composable
internal fun SetInitialCheckDoneOnce(initialCheckDone: MutableState<Boolean>) {
    // Keyed on Unit, so this runs once each time the composable enters composition. The flag it
    // writes is the saveable one from MainApp.
    LaunchedEffect(Unit) { setInitialCheckDone(initialCheckDone, true) }
}

/**
 * The cloud sync view model follows the session, and the automatic backup check runs once the
 * tabs are reached.
 */
@Composable
internal fun CloudSyncSessionEffects(
    authState: AuthState,
    currentUserId: String,
    navigationState: AppNavigationState,
    cloudSyncSessionViewModel: CloudSyncSessionViewModel,
) {
    // Forwards every change of auth state or user id, including the first composition.
    LaunchedEffect(authState, currentUserId) {
        cloudSyncSessionViewModel.onSessionChanged(authState, currentUserId)
    }
    // Re-runs when the user changes while already in Main, so each account gets its own check.
    LaunchedEffect(navigationState is AppNavigationState.Main, currentUserId) {
        if (navigationState is AppNavigationState.Main) cloudSyncSessionViewModel.onMainEntered(currentUserId)
    }
}

/**
 * Asks whether the cloud backup found after login should be restored on this device.
 */
@Composable
internal fun SuggestedRestorePrompt(
    state: CloudSyncSessionViewModel.SuggestedRestoreState,
    viewModel: CloudSyncSessionViewModel,
) {
    // Any state other than ConfirmRequired draws nothing.
    if (state !is CloudSyncSessionViewModel.SuggestedRestoreState.ConfirmRequired) return
    // The callbacks capture this exact ConfirmRequired state, so the userId they pass is the one
    // from the prompt that was shown, not the current user.
    SyncRestorePromptDialog(
        backupTime = state.latestBackupAt,
        source = state.latestDeviceName,
        note = state.deviceHint,
        snapshots = state.snapshots,
        onConfirm = { snapshotId -> onConfirmSuggestedRestore(viewModel, state, snapshotId) },
        onSkip = { onSkipSuggestedRestore(viewModel, state) },
    )
}

/**
 * Shows the pending operational popup; rendering it is reported once, and dismissing it marks it
 * read.
 */
@Composable
internal fun OperationalNotificationHost(notificationManager: OperationalNotificationManager) {
    val popup by notificationManager.popup.collectAsState()
    // A null popup draws nothing.
    val notification = popup ?: return
    val scope = rememberCoroutineScope()
    // Keyed on notificationId, so didRender is launched once per distinct notification. It runs in
    // the remembered scope, so a later key change does not cancel it; leaving composition does.
    LaunchedEffect(notification.notificationId) { launchNotificationRender(scope, notificationManager) }
    // Dismissing the dialog and pressing its button both go through
    // acknowledgeOperationalNotifications.
    AlertDialog(
        onDismissRequest = { scope.launch { acknowledgeOperationalNotifications(notificationManager) } },
        title = { rendertitle(notification) },
        text = { rendercontent(notification) },
        confirmButton = { renderNotificationAction(scope, notificationManager) },
    )
}

/**
 * Shows the bootstrap's announcement of the installed version in the operational popup's dialog, once: its dismissal
 * is remembered with the popups'.
 */
@Composable
internal fun VersionAnnouncementHost(
    announcements: StartupVersionAnnouncementRepository,
    notificationManager: OperationalNotificationManager,
    currentUserId: String,
) {
    val latest by announcements.latest.collectAsState()
    // Shown only when the announcement's versionCode equals the installed BuildConfig.VERSION_CODE
    // and the user id is not blank. For example, an announcement for 42 on an installed 41 shows
    // nothing.
    val announcement = (latest as AppBootstrapVersionAnnouncementData?)
        ?.takeIf { it.versionCode == BuildConfig.VERSION_CODE && currentUserId.isNotBlank() } ?: return
    // Keyed on the announcement and the user, so the stored dismissal is read again whenever
    // either one changes.
    var dismissed by remember(announcement, currentUserId) {
        mutableStateOf(notificationManager.isAnnouncementDismissed(announcement.versionCode))
    }
    if (dismissed) return
    // Records the dismissal with the manager first, then sets the local flag so the dialog hides
    // on the next recomposition.
    val dismiss = {
        notificationManager.dismissAnnouncement(announcement.versionCode)
        dismissed = true
    }
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(announcement.versionName) },
        text = { Text(announcement.content) },
        confirmButton = { TextButton(onClick = dismiss) { acknowledgeButton() } },
    )
}

@Composable
fun rendertitle(notification: OperationalNotification): Any {
    Text(notification.title)
    return Unit
}

@Composable
fun rendercontent(notification: OperationalNotification): Any {
    Text(notification.content)
    return Unit
}

@Composable
fun renderNotificationAction(scope: CoroutineScope, notificationManager: OperationalNotificationManager): Any {
    TextButton(onClick = { scope.launch { acknowledgeOperationalNotifications(notificationManager) } }) {
        acknowledgeButton()
    }
    return Unit
}

/**
 * Returns the launched Job as Any; LaunchedEffect discards it.
 */
fun launchNotificationRender(scope: CoroutineScope, notificationManager: OperationalNotificationManager): Any =
    scope.launch { notificationManager.didRender() }

/**
 * Called by both the one-time launch effect and the callback from the startup effects.
 */
fun setInitialCheckDone(state: MutableState<Boolean>, value: Boolean): Any {
    state.value = value
    return Unit
}

internal fun onRetryValidation(viewModels: MainAppViewModels): Any {
    viewModels.auth.retryValidationNow()
    return Unit
}

internal fun onDismissDegradedBanner(viewModels: MainAppViewModels): Any {
    viewModels.auth.dismissDegradedBanner()
    return Unit
}

internal fun onLogout(viewModels: MainAppViewModels): Any {
    viewModels.auth.logout()
    return Unit
}

internal fun onDismissSuggestedRestoreResult(viewModels: MainAppViewModels): Any {
    viewModels.cloudSyncSession.dismissSuggestedRestoreResult()
    return Unit
}

/**
 * snapshotId may be null and is passed on unchanged; the userId comes from the prompt state.
 */
fun onConfirmSuggestedRestore(
    viewModel: CloudSyncSessionViewModel,
    state: CloudSyncSessionViewModel.SuggestedRestoreState.ConfirmRequired,
    snapshotId: String?,
): Any {
    viewModel.confirmSuggestedRestore(state.userId, snapshotId)
    return Unit
}

fun onSkipSuggestedRestore(
    viewModel: CloudSyncSessionViewModel,
    state: CloudSyncSessionViewModel.SuggestedRestoreState.ConfirmRequired,
): Any {
    viewModel.skipSuggestedRestore(state.userId)
    return Unit
}

/**
 * Retries for the userId carried by the Error state, not for the current user.
 */
fun onRetrySuggestedRestore(
    viewModel: CloudSyncSessionViewModel,
    state: CloudSyncSessionViewModel.SuggestedRestoreState.Error,
): Any {
    viewModel.retrySuggestedRestore(state.userId)
    return Unit
}
