/*
 * Final onboarding step that asks for the user's name, saves it and passes it on. NameInputScreen
 * keeps the typed text in Compose state and enables Finish only for non-blank input. On tap it
 * reports a passed validation, writes the nickname through UserPreferencesRepository on an IO
 * coroutine, and then calls onNext with the name on the main thread. The question, field and
 * button enter one after another once isVisible flips after the first frame, over randomly placed
 * stars drawn by StarfieldBackground.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.zIndex
import com.tortelix.bridavik.analytics.activation.OnboardingNameValidationResult
import com.tortelix.bridavik.repository.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * The AnimatedVisibilityScope receiver restricts this heading to AnimatedVisibility content, which
 * is where the screen calls it.
 */
@Composable
private fun AnimatedVisibilityScope.nameQuestionText() {
    Text(
        text = "最后，请问怎么称呼您？",
        modifier = Modifier.padding(bottom = 48.dp),
        color = MaterialTheme.quittrColors.textPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineLarge.copy(
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 40.sp
        )
    )
}

/**
 * Placeholder content for the TextField; its explicit color takes precedence over the placeholder
 * colors set on the field.
 */
@Composable
private fun nameHintText() {
    Text(
        text = "请输入您的称呼",
        color = MaterialTheme.quittrColors.textSecondary.copy(alpha = 0.6f)
    )
}

/**
 * Back-arrow icon with an accessibility description; the screen's own back button builds its icon
 * inline instead.
 */
@Composable
private fun backText() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.quittrColors.textPrimary
    )
}

/**
 * The RowScope receiver fits the Button content lambda, which is a RowScope and is where the
 * screen calls this.
 */
@Composable
private fun RowScope.finishButtonText() {
    Text(
        "完成",
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
    )
}

/**
 * onNameValidated defaults to a no-op and is called with Passed on each accepted tap, before the
 * save starts.
 */
@Composable
fun NameInputScreen(
    userPreferencesRepository: UserPreferencesRepository,
    onNext: (String) -> Unit,
    onBack: () -> Unit,
    onNameValidated: (OnboardingNameValidationResult) -> Unit = {}
) {
    var isVisible by remember { mutableStateOf(false) }
    var name by remember { mutableStateOf("") }
    // Set on the first tap and not cleared here, so later taps return at once and the nickname is
    // written at most once per composition.
    var isSaving by remember { mutableStateOf(false) }
    // This scope is cancelled when the composable leaves composition, so a save still running at
    // that point can be cancelled, and then onNext is not called.
    val scope = rememberCoroutineScope()
    // 动画控制
    LaunchedEffect(Unit) { isVisible = true }
    // The gradient needs at least three screenGradient entries, or indexing throws.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.quittrColors.screenGradient[0],
                        MaterialTheme.quittrColors.screenGradient[1],
                        MaterialTheme.quittrColors.screenGradient[2]
                    )
                )
            )
            .systemBarsPadding()
    ) {
        // Declared first so the controls below are drawn on top of it.
        StarfieldBackground()

        // 返回按钮
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .alpha(if (isVisible) 1f else 0f)
                .zIndex(1f)
        ) {
            // The enclosing button is hidden only by alpha, so it jumps from invisible to visible
            // when isVisible flips; alpha alone does not stop it from receiving taps. With no
            // tint, the icon uses the current content color.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }

        // Centered vertically in the padded Box. The three blocks below share an 800ms duration
        // with delays of 0, 300 and 600ms, so they finish at 800, 1100 and 1400ms.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading slides down from 50px above its place while fading in.
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 800),
                    initialOffsetY = { -50 }
                ) + fadeIn(animationSpec = tween(durationMillis = 800))
            ) {
                nameQuestionText()
            }

            Spacer(modifier = Modifier.height(32.dp))

            // The field rises from 30px below its place. Each keystroke replaces name, which
            // recomposes the screen and re-evaluates whether the button is enabled.
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 800, delayMillis = 300),
                    initialOffsetY = { 30 }
                ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 300))
            ) {
                // 姓名输入框
                TextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp),
                    placeholder = { nameHintText() },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.quittrColors.textPrimary,
                        unfocusedTextColor = MaterialTheme.quittrColors.textSecondary,
                        focusedIndicatorColor = MaterialTheme.quittrColors.accent,
                        unfocusedIndicatorColor = MaterialTheme.quittrColors.textSecondary.copy(alpha = 0.5f),
                        cursorColor = MaterialTheme.quittrColors.accent,
                        focusedPlaceholderColor = MaterialTheme.quittrColors.textSecondary.copy(alpha = 0.6f),
                        unfocusedPlaceholderColor = MaterialTheme.quittrColors.textSecondary.copy(alpha = 0.4f)
                    )
                )
            }

            Spacer(modifier = Modifier.height(48.dp))

            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 800, delayMillis = 600),
                    initialOffsetY = { 50 }
                ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 600))
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    // Steps run in order: guard, mark saving, report Passed, save on IO, then
                    // navigate on Main. The name is saved and passed exactly as typed, leading or
                    // trailing spaces included, since the only check is isNotBlank on enabled.
                    Button(
                        onClick = {
                            if (isSaving) return@Button
                            isSaving = true
                            onNameValidated(OnboardingNameValidationResult.Passed)
                            // 先在 IO 线程保存昵称，再回到主线程继续
                            scope.launch(Dispatchers.IO) {
                                // onNext is launched only after this write returns; if it throws,
                                // navigation does not happen.
                                userPreferencesRepository.saveUserNickname(name)
                                // Child coroutine of the same scope, so it is cancelled together
                                // with the save if the screen leaves composition.
                                launch(Dispatchers.Main) {
                                    onNext(name)
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        enabled = name.isNotBlank(),
                        shape = RoundedCornerShape(28.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.quittrColors.accent,
                            contentColor = MaterialTheme.quittrColors.onAccent
                        )
                    ) {
                        finishButtonText()
                    }
                }
            }
        }
    }
}

/**
 * Unlike the fixed pattern on the goals screen, this draws 50 stars at random positions with
 * random opacities.
 */
@Composable
private fun StarfieldBackground() {
    // Positions are fractions in [0, 1). remember keeps them stable across recompositions, but a
    // new set is drawn each time the screen enters composition.
    val stars = remember {
        List(50) {
            // 用 Pair<Float, Float> 表示 (x, y) 坐标
            Pair(Random.nextFloat(), Random.nextFloat())
        }
    }
    // Each star's opacity falls in [0.2, 1.0): nextFloat in [0, 1) is scaled by 0.8 and then
    // shifted by 0.2. Both lists have 50 entries, so the indexes match one to one.
    val alphas = remember { List(50) { Random.nextFloat() * 0.8f + 0.2f } }
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // value gives the size as a plain Float in dp, which is scaled and turned back into Dp
        // below. Example: in a 360dp-wide box, x 0.5 becomes 180dp.
        val containerWidth = maxWidth.value
        val containerHeight = maxHeight.value

        stars.forEachIndexed { index, star ->
            val startX = star.first * containerWidth
            val startY = star.second * containerHeight

            // Each star is a 2dp circle in the theme's textPrimary color, so its look follows the
            // palette instead of being fixed white.
            Box(
                modifier = Modifier
                    .offset(x = startX.dp, y = startY.dp)
                    .size(2.dp)
                    .background(
                        MaterialTheme.quittrColors.textPrimary.copy(alpha = alphas[index]),
                        CircleShape
                    )
            )
        }
    }
}
