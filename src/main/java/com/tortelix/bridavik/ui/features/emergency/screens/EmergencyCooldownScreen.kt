/*
 * Shows an emergency cooldown page with a start button and two outcome buttons, one to continue
 * the rescue and one to mark it resolved. EmergencyCooldownScreen owns two saveable states, the
 * cooldown end value and a choice flag, and passes them down to EmergencyCooldownContent. That
 * content reports a new end value back through onCooldownEndChange. Long.canChoose decides whether
 * the outcome buttons show and whether their clicks reach the caller. EmergencyCooldownOverlay is
 * composed while canChoose is false, and its callback sets the flag.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.tortelix.bridavik.R
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownTimerKt.startCooldown
import android.os.SystemClock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The caller's onContinueRescue and onResolve run only if canChoose still passes when the click is
 * handled.
 */
@Composable
fun EmergencyCooldownScreen(
    onNavigateBack: () -> Unit,
    onContinueRescue: () -> Unit,
    onResolve: () -> Unit
) {
    // Zero means no cooldown has been started. rememberSaveable keeps both values across
    // recreation such as rotation.
    var cooldownEnd by rememberSaveable { createCooldownState() }
    var choiceEnabled by rememberSaveable { createChoiceState() }

    // With cooldownEnd at 0 this is false, so no overlay appears. Once a nonzero end is stored and
    // the flag is still false, the overlay is composed.
    if (!cooldownEnd.canChoose(choiceEnabled)) {
        // The overlay unlocks the choice once it has finished.
        EmergencyCooldownOverlay(cooldownEnd) {
            choiceEnabled = true
        }
    }

    Scaffold(
        topBar = {
            EmergencyTopBarContent(onNavigateBack = onNavigateBack)
        }
    ) { paddingValues ->
        EmergencyCooldownContent(
            cooldownEnd = cooldownEnd,
            choiceEnabled = choiceEnabled,
            onCooldownEndChange = { cooldownEnd = it },
            onContinueRescue = {
                if (cooldownEnd.canChoose(choiceEnabled)) {
                    // The condition is checked again here as well as in the content's own display
                    // condition, so a click handled after the state changed does not reach the
                    // caller.
                    onContinueRescue()
                }
            },
            onResolve = {
                if (cooldownEnd.canChoose(choiceEnabled)) {
                    onResolve()
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        )
    }
}

/**
 * For example, (0L).canChoose(false) is true because no cooldown has started. A nonzero end with
 * false gives false, and with true gives true.
 */
private fun Long.canChoose(enabled: Boolean): Boolean = this == 0L || enabled

private fun createCooldownState() = mutableLongStateOf(0L)

private fun createChoiceState() = mutableStateOf(false)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EmergencyTopBarContent(onNavigateBack: () -> Unit) {
    // The bar uses the primary colour, with onPrimary for the title and back icon so they contrast
    // with it.
    TopAppBar(
        title = { buildCooldownTitleText() },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                buildCooldownBackIcon()
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
            titleContentColor = MaterialTheme.colorScheme.onPrimary
        )
    )
}

/**
 * Holds no state of its own: it reads the values passed in and reports changes only through the
 * callbacks.
 */
@Composable
private fun EmergencyCooldownContent(
    cooldownEnd: Long,
    choiceEnabled: Boolean,
    onCooldownEndChange: (Long) -> Unit,
    onContinueRescue: () -> Unit,
    onResolve: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The start button exists only before a cooldown begins. startCooldown gets the current
        // end and SystemClock.elapsedRealtime, a clock counted since boot that includes deep sleep
        // and ignores wall-clock changes. Its result becomes the new end.
        if (cooldownEnd == 0L) {
            Button(
                onClick = { onCooldownEndChange(startCooldown(cooldownEnd, SystemClock.elapsedRealtime())) },
                modifier = Modifier.fillMaxWidth()
            ) {
                buildCooldownButtonB()
            }
        }

        // These buttons show before any cooldown starts and again after the overlay unlocks them.
        // They are hidden while a started cooldown is still locked.
        if (cooldownEnd.canChoose(choiceEnabled)) {
            Button(
                onClick = { onContinueRescue() },
                modifier = Modifier.fillMaxWidth()
            ) {
                buildCooldownOutlinedButtonA()
            }
            OutlinedButton(
                onClick = { onResolve() },
                modifier = Modifier.fillMaxWidth()
            ) {
                buildCooldownButtonD()
            }
        }
    }
}

// The labels of the cooldown page, from the app's strings.
@Composable
private fun buildCooldownTitleText() = Text(stringResource(R.string.emergency_cooldown_title))

/**
 * The AutoMirrored icon set flips the arrow in right-to-left layouts.
 */
@Composable
private fun buildCooldownBackIcon() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")

@Composable
private fun buildCooldownButtonB() = Text(stringResource(R.string.emergency_cooldown_start))

@Composable
private fun buildCooldownOutlinedButtonA() = Text(stringResource(R.string.emergency_cooldown_continue))

@Composable
private fun buildCooldownButtonD() = Text(stringResource(R.string.emergency_cooldown_resolved))
