package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.BuildConfig

/**
 * Drop this on any event target to make its name visible in debug builds.
 */
@Composable
fun AnalyticsDebugTag(eventName: String, modifier: Modifier = Modifier) {
    // Release builds emit nothing, so the caller's modifier is dropped and the tag takes no space.
    if (!BuildConfig.DEBUG) return
    // Background and border come before padding, so the padding sits inside the tinted, bordered
    // area.
    Text(
        text = eventName,
        fontSize = 8.sp,
        color = Color(0xFFFF00FF),
        modifier = modifier
            .background(Color(0x407B2FBE))
            .border(0.5.dp, Color(0xFFFF00FF).copy(alpha = 0.6f))
            .padding(horizontal = 2.dp, vertical = 1.dp)
    )
}

/**
 * Wrap any section of the UI to tag the analytics event name on it.
 * Usage: AnalyticsDebugOverlay("HOME_VIEW") { HomeScreen() }
 */
@Composable
fun AnalyticsDebugOverlay(
    eventName: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The Box and its modifier stay in release builds; only the label is left out.
    Box(modifier = modifier) {
        // Content is emitted before the label so the later Box child draws on top of it, never
        // hidden underneath.
        content()
        // The tag label is only drawn in debug builds
        if (BuildConfig.DEBUG) {
            Text(
                text = eventName,
                fontSize = 7.sp,
                color = Color(0xFFFF00FF),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(Color(0x40000000))
                    .padding(horizontal = 3.dp, vertical = 1.dp)
            )
        }
    }
}
