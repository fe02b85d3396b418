/*
 * Onboarding step where the user picks one or more motivation goals from a fixed list and saves
 * them before moving on. MotivationGoalsScreen keeps the selection as a set in Compose state and
 * draws each option through MotivationGoalItem, which reports taps back through onToggle. Its
 * parts fade and slide in once isVisible flips after the first frame. On Continue it writes the
 * answer to UserPreferencesRepository twice on an IO coroutine, first as one joined string and
 * then as an OnboardingAnswer, and only after that calls onNext on the main thread.
 * StarfieldBackground paints a fixed pattern of small dots behind everything.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import com.tortelix.bridavik.data.models.OnboardingAnswer
import com.tortelix.bridavik.repository.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Back-arrow icon fixed at 24dp with an accessibility description, unlike the screen's own back
 * button below, which passes a null description.
 */
@Composable
private fun backText() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.quittrColors.textPrimary
    )
}

/**
 * The AnimatedVisibilityScope receiver means this heading and subtitle block can only be called
 * from inside an AnimatedVisibility content lambda.
 */
@Composable
private fun AnimatedVisibilityScope.motivationQuestionContent() {
    Column(
        modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 80.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "为什么想戒除色情成瘾？",
            modifier = Modifier.padding(bottom = 16.dp),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 36.sp
            )
        )
        Text(
            text = "请选择所有你希望达成的目标",
            color = MaterialTheme.quittrColors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

/**
 * Collects the selected goals, saves them through userPreferencesRepository and then calls onNext;
 * onBack is called directly by the top-left arrow, and modifier is applied only to the outer Box.
 */
@Composable
fun MotivationGoalsScreen(
    userPreferencesRepository: UserPreferencesRepository,
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the selected goal labels. Because it is a set, toggling the same goal twice cannot
    // create duplicates. Kotlin's set plus keeps insertion order, so the saved order follows the
    // order of taps rather than the order of goalOptions.
    var selectedGoals by remember { mutableStateOf(setOf<String>()) }
    // Starts false so the AnimatedVisibility blocks below have a hidden state to animate from; the
    // LaunchedEffect sets it true after the first composition, which starts all the enter
    // transitions together.
    var isVisible by remember { mutableStateOf(false) }
    // Guards against double taps on Continue. It is set before the save starts and is not cleared
    // in this composable, so only the first tap writes anything.
    var isSaving by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        isVisible = true
    }

    // Remembered so the list is not rebuilt on every recomposition. These labels are the values
    // that get saved, so editing their text changes the stored answers.
    val goalOptions = remember {
        listOf(
            "重新掌控我的生活",
            "改善人际关系",
            "提高精神状态",
            "增强性能力",
            "提升思维清晰度",
            "改善身体状况",
            "节省时间",
            "提升自信心"
        )
    }

    // The three-stop gradient reads screenGradient[0] to [2], so the palette must hold at least
    // three colors or indexing throws IndexOutOfBoundsException. systemBarsPadding keeps every
    // child, the starfield included, out from under the system bars.
    Box(
        modifier = modifier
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
        // Declared first in the Box so every later child is drawn on top of it.
        StarfieldBackground()

        // zIndex 1 keeps the back button drawn above, and first to get touches over, the full-size
        // scrolling Column declared after it. initialOffsetX is in pixels, so the arrow starts
        // 30px to the left and slides in over 800ms while fading in.
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .zIndex(1f),
            enter = slideInHorizontally(
                animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
                initialOffsetX = { -30 }
            ) + fadeIn(animationSpec = tween(800))
        ) {
            IconButton(onClick = { onBack() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = MaterialTheme.quittrColors.textPrimary
                )
            }
        }

        // Fills the Box and scrolls, so the list stays reachable on short screens. The 80dp bottom
        // padding lets the last goals scroll clear of the bottom-aligned button column, which is a
        // 56dp button plus 4dp padding above and below.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 80.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title card slides in from 50px to the left while the goal list below comes in
            // from 50px to the right, both over the same 800ms.
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
                    initialOffsetX = { -50 }
                ) + fadeIn(animationSpec = tween(800))
            ) {
                // The card is drawn in the middle gradient color at 80% opacity, so screenGradient
                // needs at least two entries here.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 40.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.quittrColors.screenGradient[1].copy(alpha = 0.8f)
                    )
                ) {
                    Text(
                        text = "为什么想戒除色情成瘾",
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.quittrColors.textPrimary
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp)
                    )
                }
            }

            AnimatedVisibility(
                visible = isVisible,
                enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
                    initialOffsetX = { 50 }
                ) + fadeIn(animationSpec = tween(800))
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Each row reads its checked state from selectedGoals and holds no state of
                    // its own; onToggle receives the desired new value. Example: with {A}
                    // selected, tapping B passes true and gives {A, B}; tapping A then passes
                    // false and gives {B}.
                    goalOptions.forEach { goal ->
                        MotivationGoalItem(
                            text = goal,
                            isSelected = selectedGoals.contains(goal),
                            onToggle = { isSelected ->
                                selectedGoals = if (isSelected) {
                                    selectedGoals + goal
                                } else {
                                    selectedGoals - goal
                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }

        // Continue is enabled only while at least one goal is selected; the same flag drives the
        // button's colors and its label.
        val isEnabled = selectedGoals.isNotEmpty()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 4.dp)
                .align(Alignment.BottomCenter)
        ) {
            // Order inside onClick: check and set isSaving, build the joined string from the
            // current selection, then save on IO. Example: selecting two goals gives the question
            // text, a full-width colon, then both labels separated by a comma with no spaces.
            Button(
                onClick = {
                    if (isSaving) return@Button
                    isSaving = true
                    val questionAndAnswer = "为什么想戒除色情成瘾：" + selectedGoals.joinToString(",")
                    CoroutineScope(Dispatchers.IO).launch {
                        // The joined-string form is saved first; the structured answer is appended
                        // only after this call returns.
                        userPreferencesRepository.saveMotivationGoals(questionAndAnswer)

                        // 保存结构化答案
                        val structuredAnswer = OnboardingAnswer(
                            "motivation_goals",
                            selectedGoals.toList()
                        )

                        userPreferencesRepository.appendQuizStructuredAnswer(structuredAnswer)

                        // Child coroutine on Main, so navigation runs on the UI thread and only
                        // after both repository writes have returned; if either write throws, this
                        // launch is never reached.
                        launch(Dispatchers.Main) {
                            onNext.invoke()
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = isEnabled,
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isEnabled) {
                        MaterialTheme.quittrColors.accent
                    } else {
                        Color.Gray.copy(alpha = 0.3f)
                    },
                    contentColor = if (isEnabled) {
                        MaterialTheme.quittrColors.textPrimary
                    } else {
                        Color.Gray
                    },
                    disabledContainerColor = Color.Gray.copy(alpha = 0.3f),
                    disabledContentColor = Color.Gray
                )
            ) {
                // The label also works as the hint, asking for at least one selection while the
                // button is disabled.
                Text(
                    text = if (isEnabled) "继续" else "请至少选择一个选项",
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

// 星空背景
@Composable
private fun StarfieldBackground() {
    // 星星的固定相对位置 (x, y)
    val stars = remember {
        // Four rows of six relative positions, with x between 0.4 and 0.6 left empty in every row.
        // The values are fixed, so the pattern is the same on every visit.
        listOf(
            0.1f to 0.2f, 0.2f to 0.15f, 0.3f to 0.25f, 0.7f to 0.18f, 0.8f to 0.22f, 0.9f to 0.17f,
            0.15f to 0.4f, 0.25f to 0.45f, 0.35f to 0.38f, 0.65f to 0.42f, 0.75f to 0.47f, 0.85f to 0.41f,
            0.1f to 0.65f, 0.2f to 0.68f, 0.3f to 0.62f, 0.7f to 0.67f, 0.8f to 0.63f, 0.9f to 0.69f,
            0.05f to 0.85f, 0.15f to 0.88f, 0.25f to 0.82f, 0.75f to 0.87f, 0.85f to 0.83f, 0.95f to 0.89f
        )
    }

    // maxWidth and maxHeight are the measured size of this full-size box, so each fraction scales
    // with the screen. Example: on a 400dp by 800dp area, (0.1, 0.2) lands 40dp from the left and
    // 160dp from the top.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Each star is a 2dp white circle at 70% opacity. Box children stack at the top-start
        // corner, so each offset is measured from that same origin.
        stars.forEach { (x, y) ->
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .offset(x = maxWidth * x, y = maxHeight * y)
                    .background(color = Color.White.copy(alpha = 0.7f), shape = CircleShape)
            )
        }
    }
}

/**
 * Stateless row: it shows isSelected as given and asks the caller to flip it, so nothing changes
 * on screen until the caller recomposes it with the new value.
 */
@Composable
private fun MotivationGoalItem(
    text: String,
    isSelected: Boolean,
    onToggle: (Boolean) -> Unit
) {
    // clip comes before clickable so the press ripple is cut to the same 16dp rounded shape as the
    // card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .clickable { onToggle(!isSelected) },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                MaterialTheme.quittrColors.accent.copy(alpha = 0.3f)
            } else {
                MaterialTheme.quittrColors.screenGradient[1].copy(alpha = 0.8f)
            }
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 24dp indicator is a filled accent circle with a check mark when selected, and
            // otherwise a transparent circle holding two overlapping gradient circles.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = if (isSelected) {
                            MaterialTheme.quittrColors.accent
                        } else {
                            Color.Transparent
                        },
                        shape = CircleShape
                    )
                    .then(
                        if (!isSelected) {
                            Modifier.background(Color.Transparent, CircleShape)
                        } else {
                            Modifier
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Both boxes below are centered in the 24dp parent and drawn one over the other.
                // Each fades from transparent on the left to textPrimary on the right, at 30%
                // opacity for the outer one and 50% for the one inset by 1dp.
                if (!isSelected) {
                    // 未选中时的渐变圆环
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(Color.Transparent, CircleShape)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.3f)
                                    )
                                ),
                                shape = CircleShape
                            )
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Transparent, CircleShape)
                                .padding(2.dp)
                                .background(Color.Transparent, CircleShape)
                        )
                    }
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(Color.Transparent, CircleShape)
                            .padding(1.dp)
                            .background(Color.Transparent, CircleShape)
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(
                                            Color.Transparent,
                                            MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.5f)
                                        )
                                    ),
                                    shape = CircleShape
                                )
                        )
                    }
                }
                // The 16dp check sits centered in the 24dp circle, leaving a 4dp margin on each
                // side.
                if (isSelected) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "选中",
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.quittrColors.textPrimary
                    )
                }
            }

            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives the label all the width left after the 24dp indicator and the 16dp
            // spacer, so long labels wrap instead of widening the row.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.quittrColors.textPrimary,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
