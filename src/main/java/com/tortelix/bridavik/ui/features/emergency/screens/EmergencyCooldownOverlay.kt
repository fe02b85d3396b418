/*
 * Shows a non-dismissable full-screen dialog that counts down to an elapsed-realtime deadline and
 * calls back once it has passed. The overlay keeps the remaining time in Compose state, and a
 * coroutine keyed on the deadline refreshes that state about once per whole second. Each refresh
 * recomposes the caption. The layout keeps the caption fixed and lets the image and message scroll
 * below it.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownTimerKt.cooldownRemaining
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownTimerKt.cooldownSeconds
import android.os.SystemClock
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import com.tortelix.bridavik.R
import kotlinx.coroutines.delay

/**
 * Full-screen emergency cooldown overlay, shown as a dialog that cannot be dismissed.
 * It runs a live countdown to [deadline] (measured against [SystemClock.elapsedRealtime])
 * and calls [onFinished] once the cooldown has run out.
 */
@Composable
fun EmergencyCooldownOverlay(deadline: Long, onFinished: () -> Unit) {
    // Keyed on deadline, so a new deadline recomputes the starting value at once instead of
    // showing the old countdown until the loop's first tick.
    var remaining by remember(deadline) {
        mutableLongStateOf(cooldownRemaining(deadline, SystemClock.elapsedRealtime()))
    }

    // Live countdown; fire onFinished once we cross the end (one-way gate).
    LaunchedEffect(deadline) {
        // The loop restarts whenever deadline changes, because the effect is keyed on it; leaving
        // the composition cancels it, so onFinished is not called then.
        while (true) {
            remaining = cooldownRemaining(deadline, SystemClock.elapsedRealtime())
            if (remaining <= 0L) break
            // sleep until the remaining time reaches the next whole second
            delay((remaining - 1L) % 1000 + 1L)
        }
        // Runs once per effect launch, only after the loop has seen remaining at or below zero.
        onFinished()
    }

    // Once the clock has crossed the end there is nothing to show.
    if (remaining == 0L) return

    // Back press and outside taps are both disabled, and onDismissRequest does nothing, so the
    // countdown alone ends the overlay.
    Dialog(
        onDismissRequest = { /* one-way gate: not dismissible */ },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            securePolicy = SecureFlagPolicy.Inherit,
            decorFitsSystemWindows = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Surface(color = Color(0xFF164A4C), modifier = Modifier.fillMaxSize()) {
            // Reading remaining here makes each state update from the loop recompose the caption.
            CooldownContent(cooldownSeconds(remaining))
        }
    }
}

/**
 * Lays out the caption above a scrollable area holding the hero image and message, centred within
 * the safe drawing area.
 */
@Composable
private fun CooldownContent(seconds: Long) {
    // The maxWidth used for heroMax is measured after the insets and padding, so the image scales
    // to the width actually usable.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Hero image takes at most 60% of the available width, capped at 368dp.
        val heroMax = (maxWidth * 0.6f).coerceAtMost(368.dp)
        // For example, a 360dp maxWidth gives a 216dp heroMax, while 700dp gives 420dp, which is
        // capped at 368dp.
        Column(
            modifier = Modifier.widthIn(max = 400.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Splits total seconds into minutes and seconds, so 125 is passed as 2 and 5.
            Text(
                text = stringResource(R.string.emergency_cooldown_caption, seconds / 60, seconds % 60),
                color = Color.White,
                style = MaterialTheme.typography.displayLarge.copy(fontFeatureSettings = null),
            )
            // weight(1f) gives this column only the height left after the caption, so on short
            // screens the image and message scroll while the countdown stays in view.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // At a 216dp width, aspectRatio(1.5f) makes the image 144dp tall, and Crop fills
                // that box before the corners are rounded.
                Image(
                    painter = painterResource(R.drawable.empty_sphere),
                    contentDescription = stringResource(R.string.emergency_cooldown_image_description),
                    modifier = Modifier
                        .widthIn(max = heroMax)
                        .fillMaxWidth()
                        .aspectRatio(1.5f)
                        .clip(RoundedCornerShape(20.dp)),
                    contentScale = ContentScale.Crop,
                )
                // Filling the width keeps the message text aligned to the column edges rather than
                // shrinking to its own width.
                Text(
                    text = stringResource(R.string.emergency_cooldown_message),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 26.sp),
                )
            }
        }
    }
}
