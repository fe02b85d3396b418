/*
 * Compose helpers that tie screens, onboarding steps and clicks to analytics recorders. Each
 * remember helper gets its recorder or adapter from the application context and reuses it while
 * that context stays the same. The tracking composables then record through those objects.
 * TrackOnboardingStep binds a token to the sink, records a view each time its own back-stack entry
 * becomes current, and unbinds when it leaves composition. Wrapped clicks are recorded before the
 * caller's handler runs.
 */
package com.tortelix.bridavik.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortelix.bridavik.analytics.AnalyticsEntry
import com.tortelix.bridavik.analytics.AnalyticsEntryPoints
import com.tortelix.bridavik.analytics.AnalyticsScreen
import com.tortelix.bridavik.analytics.TypedAnalyticsButtonRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.OnboardingDiagnosticStep
import com.tortelix.bridavik.analytics.activation.OnboardingNavigationFact
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter

@Composable
fun TrackScreenViewed(
    screen: AnalyticsScreen,
    entry: AnalyticsEntry,
    userId: Long? = null,
    enabled: Boolean = true
) {
    val recorder = rememberTypedAnalyticsRecorder()
    // A view is recorded again only when a key changes, for example when enabled turns from false
    // to true or the userId changes; a recomposition with the same keys records nothing.
    LaunchedEffect(enabled, screen, entry, userId) {
        if (enabled) recorder.recordScreenViewed(screen, entry, userId)
    }
}

@Composable
fun TrackOnboardingStep(
    step: OnboardingDiagnosticStep,
    sink: OnboardingNavigationDiagnosticSink,
    navController: NavController,
    backStackEntry: NavBackStackEntry,
    onSystemBack: () -> Unit
) {
    val adapter = rememberOnboardingPaidActivationAdapter()
    // Token identifying this composable's binding in the sink
    val binding = remember { Any() }
    // Runs after every successful recomposition, so the sink's callback is rebound under the same
    // token with the current adapter.
    SideEffect {
        sink.bind(binding) { fact ->
            recordNavigationFact(adapter, fact)
        }
    }
    LaunchedEffect(navController, backStackEntry, step) {
        // The flow emits again whenever the back stack changes. The identity check records a view
        // each time this exact entry returns to the top, such as after a later step is popped.
        navController.currentBackStackEntryFlow.collect { currentEntry ->
            if (currentEntry === backStackEntry) {
                adapter.recordStepViewed(step)
            }
        }
    }
    BackHandler(onBack = onSystemBack)
    // Keyed on a token that never changes, so unbinding happens only when this composable leaves
    // composition.
    DisposableEffect(binding) {
        onDispose { sink.unbind(binding) }
    }
}

/**
 * Sends each navigation fact kind to the matching adapter call.
 */
private fun recordNavigationFact(
    adapter: OnboardingPaidActivationAdapter,
    fact: OnboardingNavigationFact
) = when (fact) {
    is OnboardingNavigationFact.Viewed -> adapter.recordStepViewed(fact.step)
    is OnboardingNavigationFact.Completed -> adapter.recordStepCompleted(fact.step)
    is OnboardingNavigationFact.BackTapped -> adapter.recordStepBackTapped(fact.step)
}

@Composable
fun rememberTypedAnalyticsRecorder(): TypedAnalyticsRecorder {
    // Keying on the application context keeps the recorder when only the activity is recreated.
    val context = LocalContext.current.applicationContext
    return remember(context) { AnalyticsEntryPoints.typedRecorderFromApplication(context) }
}

@Composable
fun rememberAuthPaidActivationAdapter(): AuthPaidActivationAdapter {
    val context = LocalContext.current.applicationContext
    return remember(context) { AnalyticsEntryPoints.authPaidActivationFromApplication(context) }
}

@Composable
fun rememberOnboardingPaidActivationAdapter(): OnboardingPaidActivationAdapter {
    val context = LocalContext.current.applicationContext
    return remember(context) { AnalyticsEntryPoints.onboardingPaidActivationFromApplication(context) }
}

@Composable
fun rememberBillingPaidActivationAdapter(): BillingPaidActivationAdapter {
    val context = LocalContext.current.applicationContext
    return remember(context) { AnalyticsEntryPoints.billingPaidActivationFromApplication(context) }
}

@Composable
fun rememberTypedTrackedClick(
    request: TypedAnalyticsButtonRequest,
    userId: Long? = null,
    onClick: () -> Unit
): () -> Unit {
    val recorder = rememberTypedAnalyticsRecorder()
    // Lets the remembered lambda call the newest onClick without being rebuilt.
    val latestOnClick = rememberUpdatedState(onClick)
    return remember(recorder, request, userId) {
        {
            recorder.clicked(request, userId)
            latestOnClick.value()
        }
    }
}
