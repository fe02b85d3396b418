/*
 * Renders the onboarding step where the user ticks consequences from a fixed list and then saves
 * them. SymptomsSelectionScreen keeps the selection, a visibility flag and a saving flag in
 * remembered state. Tapping an option rebuilds the selection set, which recomposes the cards and
 * enables the continue button. On continue, a coroutine writes the joined text and then a
 * structured answer to the repository, and only afterwards calls onNavigateNext.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.tortelix.bridavik.data.models.OnboardingAnswer
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.features.auth.components.StarfieldBackground
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * This is private to the file; the content description gives screen readers a label for the
 * icon-only back button.
 */
@Composable
private fun backButtonContent() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.quittrColors.textPrimary,
        modifier = Modifier.size(24.dp),
    )
}

/**
 * It needs an AnimatedVisibilityScope, so it is called from the AnimatedVisibility block below.
 * The 80dp top padding clears the back button, which the Box places at its top-start corner.
 */
@Composable
fun AnimatedVisibilityScope.selectionContent() {
    Column(
        modifier = Modifier.padding(start = 32.dp, top = 80.dp, end = 32.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "高度依赖色情可能导致",
            color = MaterialTheme.quittrColors.textPrimary,
            style =
                MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 28.sp,
                    lineHeight = 36.sp,
                    fontWeight = FontWeight.Bold,
                ),
            modifier = Modifier.padding(bottom = 8.dp),
            textAlign = TextAlign.Center,
        )

        Text(
            text = "选择所有可能的选项",
            color = MaterialTheme.quittrColors.textSecondary,
            style =
                MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                ),
            textAlign = TextAlign.Center,
        )
    }
}

/** The consequences offered on the symptoms step; the texts themselves are what gets stored. */
private val symptomOptions = listOf(
    "注意力难以集中",
    "精力不足、容易疲惫",
    "情绪低落或焦虑",
    "社交回避",
    "睡眠质量差",
    "自信心下降",
    "对现实伴侣缺乏兴趣",
    "拖延与时间浪费"
)

/**
 * Onboarding step where the user ticks the consequences they notice. Continue (enabled once one is
 * ticked) stores them as "高度依赖色情可能导致：a,b" plus a structured "symptoms" answer, then
 * moves on.
 */
@Composable
fun SymptomsSelectionScreen(
    onNavigateNext: () -> Unit,
    onNavigateBack: () -> Unit,
    repository: UserPreferencesRepository
) {
    // A Set keeps each option at most once. Kotlin's Set plus and minus return insertion-ordered
    // sets, so the saved text lists options in the order they were ticked.
    var selected by remember { mutableStateOf(setOf<String>()) }
    var isVisible by remember { mutableStateOf(false) }
    // Set on the first tap, so further taps before navigation launch no second save.
    var isSaving by remember { mutableStateOf(false) }
    // Starting false and flipping after the first composition lets AnimatedVisibility play its
    // fadeIn; starting true would show the heading without a fade.
    LaunchedEffect(Unit) { isVisible = true }
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.quittrColors
    // Children stack in order: starfield at the back, then back button, scrolling list, and the
    // button drawn last on top. screenGradient must hold at least three colors, because indices 0
    // to 2 are read.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(colors.screenGradient[0], colors.screenGradient[1], colors.screenGradient[2])))
            .systemBarsPadding()
    ) {
        StarfieldBackground()
        IconButton(onClick = onNavigateBack, modifier = Modifier.padding(16.dp)) { backButtonContent() }
        // The bottom padding comes after verticalScroll, so it adds 96dp to the end of the
        // scrolled content. That exceeds the button's 88dp footprint (56dp height plus 16dp above
        // and below), letting the last option scroll clear of it.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 96.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimatedVisibility(visible = isVisible, enter = fadeIn()) { selectionContent() }
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                symptomOptions.forEach { option ->
                    val isSelected = option in selected
                    Text(
                        text = option,
                        color = colors.textPrimary,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (isSelected) colors.accent.copy(alpha = 0.35f) else colors.textPrimary.copy(alpha = 0.08f),
                                RoundedCornerShape(16.dp)
                            )
                            .border(1.dp, if (isSelected) colors.accent else Color.Transparent, RoundedCornerShape(16.dp))
                            .clickable { selected = if (isSelected) selected - option else selected + option }
                            .padding(horizontal = 20.dp, vertical = 16.dp)
                    )
                }
            }
        }
        // The button is enabled only when the selection is non-empty, so the stored text and list
        // always hold at least one option.
        Button(
            onClick = {
                if (isSaving) return@Button
                isSaving = true
                scope.launch {
                    // With "睡眠质量差" ticked and then "社交回避", this stores "高度依赖色情可能导致：睡眠质量差,社交回避".
                    repository.saveSymptomsSelection("高度依赖色情可能导致：" + selected.joinToString(","))
                    repository.appendQuizStructuredAnswer(OnboardingAnswer("symptoms", selected.toList()))
                    // This is reached only after both repository calls above return; if either
                    // throws, the screen does not advance.
                    onNavigateNext()
                }
            },
            enabled = selected.isNotEmpty(),
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp).height(56.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.textPrimary)
        ) {
            Text("继续", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
