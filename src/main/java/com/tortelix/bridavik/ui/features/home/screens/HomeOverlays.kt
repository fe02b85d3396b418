/*
 * Draws two home-screen overlays: a full-width red help button pinned to the bottom of an
 * enclosing Box, and a dialog listing goal reminder reasons. The button records a panic click
 * through the typed analytics recorder, then navigates to the emergency help route. The dialog is
 * driven only by its list argument and hands every dismissal back to the caller.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpTelemetry
import androidx.navigation.NavHostController
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.HomeEmergencyHelpButton(
    navController: NavHostController
) {
    val typedAnalyticsRecorder = rememberTypedAnalyticsRecorder()
    // Keyed on the recorder and the controller, so the click lambda is rebuilt only when either of
    // them changes.
    val onPanic: () -> Unit = remember(typedAnalyticsRecorder, navController) {
        {
            // Telemetry is recorded before navigating, so the click is logged before the screen
            // changes.
            EmergencyHelpTelemetry.trackPanicClicked(typedAnalyticsRecorder)
            navController.navigate("emergency_help")
        }
    }

    Button(
        onClick = onPanic,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 0.dp)
            .height(56.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFE53935),
            contentColor = Color.White
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 4.dp,
            pressedElevation = 2.dp
        )
    ) {
        Text("Help")
    }
}

@Composable
fun GoalReminderDialog(
    reasonsToShow: List<String>,
    onDismiss: () -> Unit
) {
    // An empty list renders nothing. Both OK and a tap outside only call onDismiss, so the dialog
    // stays up until the caller empties the list.
    if (reasonsToShow.isNotEmpty()) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text("OK")
                }
            },
            title = {
                Text("Goal reminder")
            },
            text = {
                Text(
                    reasonsToShow.mapIndexed { idx, reason ->
                        "(${idx + 1}) $reason"
                    }.joinToString("\n"),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        )
    }
}
