/*
 * Shows an onboarding step that asks the user to allow notifications, drawn over a gradient with a
 * random field of dots. NotificationPermissionScreen reports each choice through onResult and then
 * calls onNext. It does this either straight from a button tap or from the permission launcher's
 * callback once the system dialog closes. Its only own state is isVisible, which flips once after
 * the first composition and starts three staggered entrance animations. NotificationPreview is a
 * fixed card, and StarfieldBackground keeps its random layout across recompositions through
 * remember.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.tortelix.bridavik.analytics.activation.OnboardingNotificationResult
import com.tortelix.bridavik.core.designsystem.quittrColors
import kotlin.random.Random

/**
 * Every path ends in exactly one onNext call. Skip sends SkipTapped. Allow sends AllowTapped,
 * followed by AlreadyGranted, Granted or Denied. onResult defaults to a no-op, so callers that
 * only navigate can leave it out.
 */
@Composable
fun NotificationPermissionScreen(
    onNext: () -> Unit,
    onResult: (OnboardingNotificationResult) -> Unit = {},
) {
    // Starts false so AnimatedVisibility has a hidden state to animate from; setting it true later
    // plays the enter transitions instead of showing the content at once.
    var isVisible by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Registered through remember so the callback survives recomposition; whether the user grants
    // or denies, the result is reported first and the flow then advances, so a denial never stops
    // onboarding.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onResult(
            if (isGranted) OnboardingNotificationResult.Granted
            else OnboardingNotificationResult.Denied,
        )
        onNext()
    }

    // True while POST_NOTIFICATIONS still has to be requested
    val shouldShowRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS,
        ) != PackageManager.PERMISSION_GRANTED

    // The Unit key runs this once per entry into composition, after the first composition, so
    // isVisible goes from false to true and the entries with 0, 300 and 600 ms delays begin.
    LaunchedEffect(Unit) {
        isVisible = true
    }

    // Reads indices 0 to 2 of screenGradient, so that list must hold at least three colors or
    // composition throws IndexOutOfBoundsException.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.quittrColors.screenGradient[0],
                        MaterialTheme.quittrColors.screenGradient[1],
                        MaterialTheme.quittrColors.screenGradient[2],
                    ),
                ),
            ),
    ) {
        // Emitted before the Column, so Box stacks it underneath the scrolling content.
        StarfieldBackground()

        // verticalScroll comes before padding, so the 32 dp and 40 dp insets scroll with the
        // content rather than staying fixed; with spacedBy, each 60 dp spacer also gets a 32 dp
        // gap next to it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 32.dp)
                .padding(vertical = 40.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(60.dp))

            // initialOffsetY is in pixels: -50 makes the preview slide down from above, while the
            // card and the pointer below use 50 and 100 to rise from beneath.
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(800, easing = EaseOutCubic),
                    initialOffsetY = { -50 },
                ) + fadeIn(tween(800)),
            ) {
                NotificationPreview()
            }

            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(800, delayMillis = 300, easing = EaseOutCubic),
                    initialOffsetY = { 50 },
                ) + fadeIn(tween(800, delayMillis = 300)),
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.quittrColors.screenGradient[1].copy(alpha = 0.8f),
                    ),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = "我们会将你发送消息通知",
                            style = MaterialTheme.typography.titleLarge.copy(
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                            color = MaterialTheme.quittrColors.textPrimary,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(bottom = 16.dp),
                        )

                        Text(
                            text = "通知可能包括提醒、声音和图标标记。这些可以在设置中进行取消。",
                            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
                            color = MaterialTheme.quittrColors.textSecondary,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(bottom = 24.dp),
                        )

                        // Both columns take weight 1 and sit either side of a 1 dp divider with 1
                        // dp gaps, so on a 300 dp row each button column gets (300 - 3) / 2 =
                        // 148.5 dp.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(1.dp),
                        ) {
                            Column(
                                modifier = Modifier.weight(1f),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Skip records SkipTapped and advances without ever showing the
                                // system dialog.
                                TextButton(
                                    onClick = {
                                        onResult(OnboardingNotificationResult.SkipTapped)
                                        onNext()
                                    },
                                    modifier = Modifier.height(48.dp),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.textButtonColors(
                                        containerColor = Color.Transparent,
                                        contentColor = MaterialTheme.quittrColors.accent,
                                    ),
                                ) {
                                    Text("Skip")
                                }
                            }

                            Box(
                                modifier = Modifier
                                    .width(1.dp)
                                    .height(48.dp)
                                    .background(Color.Gray.copy(alpha = 0.3f)),
                            )

                            Column(
                                modifier = Modifier.weight(1f),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // AllowTapped is always sent first, so one tap yields two results.
                                // Granted or Denied follows from the launcher callback.
                                // AlreadyGranted follows when no request is needed, because the
                                // device is below API 33 or the permission is already held.
                                TextButton(
                                    onClick = {
                                        onResult(OnboardingNotificationResult.AllowTapped)
                                        if (shouldShowRationale) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                // onNext is not called here; the launcher callback
                                                // calls it once the system dialog returns.
                                                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                            } else {
                                                onResult(OnboardingNotificationResult.AlreadyGranted)
                                                onNext()
                                            }
                                        } else {
                                            // Below API 33, notifications need no runtime grant,
                                            // so that case and a previously granted permission
                                            // both count as AlreadyGranted.
                                            onResult(OnboardingNotificationResult.AlreadyGranted)
                                            onNext()
                                        }
                                    },
                                    modifier = Modifier.height(48.dp),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.textButtonColors(
                                        containerColor = Color.Transparent,
                                        contentColor = MaterialTheme.quittrColors.accent,
                                    ),
                                ) {
                                    Text("Allow")
                                }
                            }
                        }
                    }
                }
            }

            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(800, delayMillis = 600, easing = EaseOutCubic),
                    initialOffsetY = { 100 },
                ) + fadeIn(tween(800, delayMillis = 600)),
            ) {
                Text(
                    text = "👆",
                    fontSize = 40.sp,
                )
            }

            Spacer(modifier = Modifier.height(60.dp))
        }
    }
}

/**
 * Draws a fixed, non-interactive sample card labelled with plain text; the caller's modifier comes
 * first and fillMaxWidth is appended after it, so the card always spans the available width.
 */
@Composable
internal fun NotificationPreview(
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFB8B8D4).copy(alpha = 0.9f)),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Text(
            text = "Notification",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.quittrColors.textSecondary,
        )
    }
}

/**
 * Places starCount two-dp round dots at random spots over the whole area. Positions and alphas are
 * remembered, so recomposition keeps the same pattern, but leaving and re-entering composition
 * draws a new one.
 */
@Composable
private fun StarfieldBackground() {
    val starCount = 50
    // Each pair holds x and y as fractions in [0, 1) of the available width and height, not
    // absolute positions, so the pattern stretches with the screen size.
    val stars = remember { List(starCount) { Pair(Random.nextFloat(), Random.nextFloat()) } }
    // nextFloat() lies in [0, 1), so each alpha lies in [0.2, 1.0); a draw of 0.5 gives 0.5 * 0.8
    // + 0.2 = 0.6, which keeps every dot at least faintly visible.
    val alphas = remember { List(starCount) { Random.nextFloat() * 0.8f + 0.2f } }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        val width = maxWidth
        val height = maxHeight
        // Star i uses alphas[i]; both lists have starCount entries, so the indices always match.
        // On a 400 dp wide area, a star with x = 0.25 lands 100 dp from the left edge. offset
        // moves the drawn dot without changing layout, so every dot is placed from the same
        // top-left origin.
        stars.forEachIndexed { i, (x, y) ->
            Box(
                modifier = Modifier
                    .offset(x = width * x, y = height * y)
                    .size(2.dp)
                    .background(
                        MaterialTheme.quittrColors.textPrimary.copy(alpha = alphas[i]),
                        CircleShape,
                    ),
            )
        }
    }
}
