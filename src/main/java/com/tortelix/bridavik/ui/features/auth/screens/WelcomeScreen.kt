/*
 * Builds the first screen of onboarding, with a fading title, a start button and a login link over
 * a gradient and a field of dots, and asks for consent when it has not yet been given. The first
 * composition sets isVisible to true, which starts the staggered enter animations and re-runs the
 * effect that decides whether to show the agreement dialog. Agreeing to or dismissing the dialog
 * goes through recordConsent, which saves the choice and hides the dialog only if saving succeeds.
 * The start button clears the first-time flag, records onboarding entry, calls onStartJourney and
 * then records that the route was committed.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.analytics.AnalyticsEntry
import com.tortelix.bridavik.analytics.AnalyticsScreen
import com.tortelix.bridavik.analytics.OnboardingStartAnalyticsRequest
import com.tortelix.bridavik.analytics.activation.OnboardingWelcomeTransition
import com.tortelix.bridavik.backgroundGradientEnd
import com.tortelix.bridavik.backgroundGradientMiddle
import com.tortelix.bridavik.backgroundGradientStart
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.components.AgreementDialog
import com.tortelix.bridavik.ui.components.AnalyticsDebugTag
import com.tortelix.bridavik.ui.components.TrackScreenViewed
import com.tortelix.bridavik.ui.components.rememberOnboardingChannelSelection
import com.tortelix.bridavik.ui.components.rememberOnboardingPaidActivationAdapter
import com.tortelix.bridavik.ui.components.rememberTypedTrackedClick
import com.tortelix.bridavik.utils.preferences.AppPreferences
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Draws 24 fixed 2dp white dots at 70% opacity, with each dot placed by fractions of the available
 * width and height so the pattern scales with the screen.
 */
@Composable
private fun StarfieldBackground() {
    // Each pair is (x fraction, y fraction), set out in four bands of six. For example, on a 400dp
    // by 800dp screen the pair 0.1f to 0.2f puts a dot's top-left corner at 40dp, 160dp; remember
    // keeps the same list across recompositions.
    var starPositions = remember { listOf(
        // 星星位置（宽、高的比例）
        0.1f to 0.2f, 0.2f to 0.15f, 0.3f to 0.25f, 0.7f to 0.18f, 0.8f to 0.22f, 0.9f to 0.17f,
        0.15f to 0.4f, 0.25f to 0.45f, 0.35f to 0.38f, 0.65f to 0.42f, 0.75f to 0.47f, 0.85f to 0.41f,
        0.1f to 0.65f, 0.2f to 0.68f, 0.3f to 0.62f, 0.7f to 0.67f, 0.8f to 0.63f, 0.9f to 0.69f,
        0.05f to 0.85f, 0.15f to 0.88f, 0.25f to 0.82f, 0.75f to 0.87f, 0.85f to 0.83f, 0.95f to 0.89f,
    ) }

    // BoxWithConstraints supplies maxWidth and maxHeight, which turn the fractions into dp
    // offsets.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // 星空效果
        starPositions.forEach { (x, y) ->
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .offset(
                        x = maxWidth * x,
                        y = maxHeight * y
                    )
                    .background(
                        Color.White.copy(alpha = 0.7f),
                        CircleShape
                    )
            )
        }
    }
}

/**
 * onOpenWebView receives a page title and then a URL, and modifier applies only to the outer Box.
 */
@Composable
fun WelcomeScreen(
    userPreferencesRepository: UserPreferencesRepository,
    onStartJourney: () -> Unit,
    onLogin: () -> Unit,
    onOpenWebView: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val onboardingChannelSelection = rememberOnboardingChannelSelection()
    val onboardingActivationAdapter = rememberOnboardingPaidActivationAdapter()
    val scope = rememberCoroutineScope()
    // Starts false so the AnimatedVisibility blocks have a hidden state to animate from; the first
    // LaunchedEffect flips it to true.
    var isVisible by remember { mutableStateOf(false) }
    // Set to true only by the isVisible effect, and set back to false only after recordConsent
    // saves the choice.
    var showAgreementDialog by remember { mutableStateOf(false) }

    // Shared by both dialog buttons, and a dismiss counts as a decline. The launch runs in the
    // composition's scope, so the work is tied to this screen's lifetime.
    val recordConsent: (Boolean) -> Unit = { granted ->
        scope.launch {
            try {
                // Consent is saved to the channel selection only when that feature is enabled; the
                // welcome transition is recorded in either case.
                if (onboardingChannelSelection.isEnabled) {
                    onboardingChannelSelection.recordConsent(granted)
                }
                onboardingActivationAdapter.recordWelcomeTransition(
                    if (granted) {
                        OnboardingWelcomeTransition.ConsentAccepted
                    } else {
                        OnboardingWelcomeTransition.ConsentDeclined
                    },
                )
                // The dialog is hidden only after both calls return, so an IOException from either
                // one leaves it open and the user can choose again.
                showAgreementDialog = false
            } catch (e: IOException) {
                // Shows the toast with the context read from LocalContext when the screen was
                // composed.
                Toast.makeText(context, "无法保存授权选择，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // The StartTapped event is recorded at once, before any coroutine starts.
    val onWelcomeStartClick: () -> Unit = {
        onboardingActivationAdapter.recordWelcomeTransition(OnboardingWelcomeTransition.StartTapped)
        CoroutineScope(Dispatchers.IO).launch {
            // This write runs on the IO dispatcher in a scope created just for it, so cancelling
            // the composition's scope does not stop it.
            userPreferencesRepository.setFirstTimeUser(false)
        }
        scope.launch {
            // Runs in order: entry is recorded before onStartJourney navigates, and RouteCommitted
            // is recorded only after onStartJourney returns.
            onboardingActivationAdapter.recordEntered()
            onStartJourney()
            onboardingActivationAdapter.recordWelcomeTransition(OnboardingWelcomeTransition.RouteCommitted)
        }
    }
    // Wraps the start handler so that the onboarding-start analytics request for the WELCOME entry
    // goes with each click.
    val onStartClick = rememberTypedTrackedClick(
        request = OnboardingStartAnalyticsRequest(AnalyticsEntry.WELCOME),
        onClick = onWelcomeStartClick,
    )

    // Runs once after the first composition. Setting isVisible here starts every enter animation
    // and also re-runs the consent effect below.
    LaunchedEffect(Unit) {
        isVisible = true
    }

    TrackScreenViewed(AnalyticsScreen.WELCOME, AnalyticsEntry.WELCOME)

    // Keyed on isVisible, so it runs once with false, which cannot show the dialog, and again with
    // true, when the dialog may appear.
    LaunchedEffect(isVisible) {
        // 渠道未启用时按友盟初始化状态判断，否则按是否已有授权决定
        val shouldShow = if (!onboardingChannelSelection.isEnabled) {
            // With the channel feature off, the dialog is shown if AppPreferences reports
            // isUmengInitialized as false.
            !AppPreferences(context).isUmengInitialized
        } else {
            try {
                // With the feature on, a null decision means consent has not yet been recorded, so
                // the dialog is needed.
                onboardingChannelSelection.consentDecision() == null
            } catch (_: IOException) {
                // If the stored decision cannot be read, the dialog is shown so the user can
                // decide again.
                true
            }
        }
        // ConsentDialogShown is recorded only on the run that actually opens the dialog.
        if (isVisible && shouldShow) {
            showAgreementDialog = true
            onboardingActivationAdapter.recordWelcomeTransition(
                OnboardingWelcomeTransition.ConsentDialogShown,
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.backgroundGradientStart,
                        MaterialTheme.backgroundGradientMiddle,
                        MaterialTheme.backgroundGradientEnd
                    )
                )
            )
    ) {
        // Composed first in the Box, so the dots are drawn behind all the content that follows.
        StarfieldBackground()
        // 欢迎内容
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The title slides down from 50px above its place. The lambda ignores the content
            // height and returns a fixed pixel offset.
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(animationSpec = tween(800))
                        + slideInVertically(animationSpec = tween(800), initialOffsetY = { -50 })
            ) {
                Text(
                    text = "欢迎",
                    style = MaterialTheme.typography.headlineLarge.copy(
                        fontWeight = FontWeight.Light,
                        fontSize = 48.sp
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }

            // This line starts 300ms later, and the button block starts at 600ms. Each animation
            // lasts 800ms, so the button finishes at 1400ms and the login link, which starts at
            // 900ms, finishes at 1700ms.
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(animationSpec = tween(800, delayMillis = 300))
                        + slideInVertically(animationSpec = tween(800, delayMillis = 300), initialOffsetY = { 30 })
            ) {
                Text(
                    text = "欢迎使用",
                    style = MaterialTheme.typography.headlineLarge.copy(
                        fontWeight = FontWeight.Light,
                        fontSize = 48.sp
                    ),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            // Only the start button sits inside this block, so the tag and the button appear
            // together.
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(animationSpec = tween(800, delayMillis = 600))
                        + slideInVertically(animationSpec = tween(800, delayMillis = 600), initialOffsetY = { 50 })
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    AnalyticsDebugTag(
                        "button_clicked/welcome_start_journey_cta",
                        Modifier.padding(bottom = 4.dp)
                    )
                    // 开始按钮
                    Button(
                        onClick = onStartClick,
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        shape = RoundedCornerShape(28.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.quittrColors.accent,
                            contentColor = MaterialTheme.quittrColors.onAccent
                        )
                    ) {
                        Text(
                            text = "开始",
                            style = MaterialTheme.typography.labelLarge.copy(
                                fontWeight = FontWeight.Medium,
                                fontSize = 18.sp
                            )
                        )
                    }
                }
            }
            // Sits below the button in a vertically centred column, so the centred content is
            // shifted up by half its height.
            Spacer(modifier = Modifier.height(120.dp))
        }
        // Composed after the Column, so it is drawn above the welcome content and pinned 120dp
        // from the bottom. Both document links pass a Chinese title with the URL.
        AgreementDialog(
            show = showAgreementDialog,
            onDismiss = { recordConsent(false) },
            onAgree = { recordConsent(true) },
            onOpenTerms = { onOpenWebView("服务条款", "https://api.example/api/v1/terms-of-service") },
            onOpenPrivacy = { onOpenWebView("隐私政策", "https://api.example/api/v1/privacy-policy") },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 120.dp)
                .padding(horizontal = 32.dp)
        )
        // 登录按钮
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 64.dp),
            enter = fadeIn(animationSpec = tween(800, delayMillis = 900))
                    + slideInVertically(animationSpec = tween(800, delayMillis = 900), initialOffsetY = { 50 })
        ) {
            // Calls onLogin directly, without the tracked-click wrapper used by the start button.
            TextButton(
                onClick = { onLogin() }
            ) {
                Text(
                    text = "登录",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
