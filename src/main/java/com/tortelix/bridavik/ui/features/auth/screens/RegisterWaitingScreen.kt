/*
 * Shows a full-screen spinner while an account is created, and ends the wait in one of three ways.
 * It marks the wait as done when shouldCompleteWaiting accepts the current auth state. It goes
 * back with a toast on either error state. After 20 seconds it aborts the flow and returns to a
 * fallback route for the entry. Both effects share the hasHandledTerminal flag, so whichever
 * outcome comes first is the only one that acts.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.getScreenGradientColor
import com.tortelix.bridavik.ui.features.auth.screens.register.fallbackRouteForEntry
import com.tortelix.bridavik.ui.features.auth.screens.register.shouldCompleteWaiting
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import kotlinx.coroutines.delay

@Composable
fun RegisterWaitingScreen(navController: NavController, entry: String) {
    // Gets the view model from Hilt; the three-argument overload lets a caller pass in its own.
    RegisterWaitingScreen(navController, entry, hiltViewModel())
}

@Composable
fun RegisterWaitingScreen(navController: NavController, entry: String, authViewModel: AuthViewModel) {
    val context = LocalContext.current
    val authState by authViewModel.authState.collectAsState()
    // These flags are saveable, so recreating the screen keeps a handled outcome from running
    // again.
    var isAwaitingSignupFlowTransition by rememberSaveable { mutableStateOf(true) }
    var hasCompletedWaitingTransition by rememberSaveable { mutableStateOf(false) }
    var hasHandledTerminal by rememberSaveable { mutableStateOf(false) }

    // Back navigation is disabled while the account is being created.
    BackHandler(enabled = true) { }

    // Runs again for each new authState value; the early return stops later states once an outcome
    // has been handled.
    LaunchedEffect(authState) {
        if (hasHandledTerminal) return@LaunchedEffect
        when {
            // This branch is checked first, so a state it accepts never reaches the error
            // branches; flipping the flags changes the inputs later calls receive.
            shouldCompleteWaiting(authState, isAwaitingSignupFlowTransition, hasCompletedWaitingTransition) -> {
                hasHandledTerminal = true
                hasCompletedWaitingTransition = true
                isAwaitingSignupFlowTransition = false
            }
            // The explicit cast is needed because authState is a delegated property, which Kotlin
            // cannot smart-cast.
            authState is AuthState.Error -> {
                hasHandledTerminal = true
                authViewModel.abortRegisterFlow()
                navController.navigateUp()
                Toast.makeText(context, (authState as AuthState.Error).message, Toast.LENGTH_SHORT).show()
            }
            // Third-party login errors are handled the same way as Error.
            authState is AuthState.ThirdPartyLoginError -> {
                hasHandledTerminal = true
                authViewModel.abortRegisterFlow()
                navController.navigateUp()
                Toast.makeText(context, (authState as AuthState.ThirdPartyLoginError).message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Keyed on Unit, so the 20 000 ms timer starts once per composition and is cancelled if the
    // screen leaves composition first.
    LaunchedEffect(Unit) {
        delay(20_000)
        if (!hasHandledTerminal) {
            hasHandledTerminal = true
            authViewModel.abortRegisterFlow()
            val fallbackRoute = fallbackRouteForEntry(entry)
            // popBackStack returns false when the route is not on the back stack; only then is it
            // navigated to, with launchSingleTop.
            if (!navController.popBackStack(fallbackRoute, inclusive = false)) {
                navController.navigate(fallbackRoute) { launchSingleTop = true }
            }
            Toast.makeText(context, "网络繁忙，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    // Centers the spinner and caption on a vertical gradient made from the theme's three
    // screen-gradient colors.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.getScreenGradientColor(0),
                        MaterialTheme.getScreenGradientColor(1),
                        MaterialTheme.getScreenGradientColor(2)
                    )
                )
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(56.dp),
            color = MaterialTheme.quittrColors.textPrimary,
            strokeWidth = 4.dp
        )

        Text(
            text = "正在为你创建账号...",
            color = MaterialTheme.quittrColors.textPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
