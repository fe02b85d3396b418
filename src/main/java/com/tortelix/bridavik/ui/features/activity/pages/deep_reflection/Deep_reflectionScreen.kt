/*
 * Runs a relapse questionnaire one question at a time, driven entirely by the uiState flow of
 * RelapseQuestionnaireViewModel. The screen keeps no answer state of its own. Each tap on an
 * option, next, skip, submit, back or retry goes to the model, and the new state flows back in and
 * recomposes the screen. The top-level composable picks loading, unavailable or ready content and
 * navigates away once the state reports completion. The ready content and its children each
 * re-read the current question from questionnaire and currentQuestionIndex, so they count on that
 * index being in range.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.backgroundGradientColor
import com.tortelix.bridavik.contentColorWithAlpha
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.components.optionDisplayLabel
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireUiState
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel

/**
 * Hosts the whole screen, and the only branch that navigates away. onHistoricalBackfillSaved, when
 * given, replaces both navigation targets.
 */
@Composable
fun Deep_reflectionScreen(
    navigationManager: ActivityNavigationManager,
    onBack: () -> Unit = {},
    onHistoricalBackfillSaved: (() -> Unit)? = null,
    model: RelapseQuestionnaireViewModel = hiltViewModel(),
) {
    // Each emission of uiState recomposes everything below with the new snapshot.
    val state by model.uiState.collectAsState()
    val questions = state.questionnaire?.questions.orEmpty()
    // getOrNull yields null both when there is no questionnaire and when the index is out of
    // range, for example index 3 with 3 questions. That null routes to UnavailableContent rather
    // than throwing.
    val question = questions.getOrNull(state.currentQuestionIndex)
    // The effect restarts whenever either key changes, but it only acts while isCompleted is true.
    LaunchedEffect(state.isCompleted, state.relapseRecoveryEnabled) {
        if (state.isCompleted) {
            val id = state.relapseSubmissionId
            when {
                // The branches are checked in order. A backfill callback wins. Recovery needs both
                // a non-null id and the flag. Otherwise the analysis choice screen gets the id,
                // which may still be null.
                onHistoricalBackfillSaved != null -> onHistoricalBackfillSaved.invoke()
                id != null && state.relapseRecoveryEnabled -> navigationManager.navigateToRelapseRecovery(id)
                else -> navigationManager.navigateToDeepReflectionAnalysisChoice(id)
            }
        }
    }
    // Three gradient stops, indices 0 to 2, painted top to bottom.
    val questionnaireColors = listOf(
        MaterialTheme.backgroundGradientColor(0),
        MaterialTheme.backgroundGradientColor(1),
        MaterialTheme.backgroundGradientColor(2),
    )

    // Box stacks its children in order, so the starfield is drawn beneath the back button and the
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(questionnaireColors)),
    ) {
        // 星空背景
        StarfieldBackground()

        // 返回上一题；已在第一题时离开页面
        IconButton(
            onClick = {
                if (!model.previousQuestion()) {
                    // onBack defaults to a no-op, so without a callback this tap does nothing on
                    // the first question.
                    onBack()
                }
            },
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.TopStart)
                .padding(start = 4.dp),
        ) {
            // The label follows the index: index 0 reads as leaving the page, and any later index
            // as the previous question.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = if (state.currentQuestionIndex > 0) "上一题" else "返回",
                tint = MaterialTheme.quittrColors.textPrimary,
            )
        }

        when {
            // Loading is checked first, so a spinner shows even if an older question is still in
            // state.
            state.isLoading -> QuestionnaireLoadingContent()
            question == null -> UnavailableContent(state.errorMessage, model::retry)
            else -> QuestionnaireReadyContent(
                state = state,
                model = model,
            )
        }
    }
}

@Composable
private fun QuestionnaireLoadingContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Only reached when the screen found a non-null question, so requireNotNull and the direct index
 * below do not throw here.
 */
@Composable
private fun QuestionnaireReadyContent(
    state: RelapseQuestionnaireUiState,
    model: RelapseQuestionnaireViewModel,
) {
    val questionnaire = requireNotNull(state.questionnaire)
    val questions = questionnaire.questions
    val question = questions[state.currentQuestionIndex]
    // The index is 1-based for display, so progress never starts at zero. With 5 questions, index
    // 0 gives 0.2 and index 4 gives 1.0.
    val progress = (state.currentQuestionIndex + 1).toFloat() / questions.size
    // The 64dp top padding keeps the content clear of the back button, which floats over the same
    // Box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(top = 64.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 可滚动的问题内容区域
        QuestionnaireScrollableContent(
            state = state,
            progress = progress,
            prompt = question.prompt,
            model = model,
        )
        
        // 固定在底部的按钮
        QuestionnaireActionFooter(
            state = state,
            model = model,
        )
    }
}

/**
 * The ColumnScope receiver is what allows weight(1f) below.
 */
@Composable
private fun ColumnScope.QuestionnaireScrollableContent(
    state: RelapseQuestionnaireUiState,
    progress: Float,
    prompt: String,
    model: RelapseQuestionnaireViewModel,
) {
    val questionnaire = requireNotNull(state.questionnaire)
    val questions = questionnaire.questions
    val question = questions[state.currentQuestionIndex]
    // Answers are keyed by question id. A question with no entry is treated as having no
    // selection.
    val selectedOptionIds = state.answers[question.id].orEmpty()
    val scrollState = rememberScrollState()
    
    // 动画平滑滚动到顶部
    LaunchedEffect(state.currentQuestionIndex) {
        scrollState.animateScrollTo(0)
    }
    
    // weight(1f) gives this column only the height left after the footer, so the footer stays
    // pinned and only this part scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(scrollState)
            .padding(horizontal = 32.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth().height(8.dp),
            color = MaterialTheme.quittrColors.accent,
            trackColor = Color.Gray.copy(alpha = 0.3f),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "第 ${state.currentQuestionIndex + 1} 题 / ${questions.size}",
            color = MaterialTheme.contentColorWithAlpha(0.8f),
        )
        Text(
            text = prompt,
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 32.sp,
            ),
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Selection is shown from state only. Whether a tap adds, toggles or replaces an option is
        // decided inside selectOption.
        question.options.forEach { option ->
            val selected = option.id in selectedOptionIds
            // Color.Unspecified leaves the default outlined container for unselected options.
            OutlinedButton(
                onClick = { model.selectOption(option.id) },
                modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
                shape = RoundedCornerShape(26.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = if (selected) MaterialTheme.quittrColors.accent.copy(alpha = 0.95f) else Color.Unspecified,
                    contentColor = if (selected) MaterialTheme.quittrColors.onAccent else MaterialTheme.quittrColors.textPrimary,
                ),
            ) {
                Text(
                    text = optionDisplayLabel(question, option),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // The same errorMessage is also shown by UnavailableContent when there is no question, so
        // it can appear in either layout.
        state.errorMessage?.let {
            Text(
                text = it,
                color = Color(0xFFFFB4AB),
            )
        }
    }
}

/**
 * Sits outside the scroll area, so the navigation button is always visible.
 */
@Composable
private fun QuestionnaireActionFooter(
    state: RelapseQuestionnaireUiState,
    model: RelapseQuestionnaireViewModel,
) {
    val questionnaire = requireNotNull(state.questionnaire)
    val question = questionnaire.questions[state.currentQuestionIndex]
    val selectedOptionIds = state.answers[question.id].orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        HorizontalDivider(color = MaterialTheme.contentColorWithAlpha(0.16f))
        // A question with nothing selected counts as unanswered, which only changes the button
        // label.
        QuestionnaireNavigationButton(state, selectedOptionIds.isEmpty(), model)
        Text(
            text = "可跳过不确定的问题；未回答与“记不清”会被分别记录",
            color = MaterialTheme.contentColorWithAlpha(0.65f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun QuestionnaireNavigationButton(
    state: RelapseQuestionnaireUiState,
    isUnanswered: Boolean,
    model: RelapseQuestionnaireViewModel,
) {
    // With a single question, index 0 equals lastIndex, so the first tap submits.
    val isLast = state.currentQuestionIndex == requireNotNull(state.questionnaire).questions.lastIndex
    // The handler is chosen at composition, and the button is disabled for as long as isSubmitting
    // holds.
    Button(
        onClick = if (isLast) model::submit else model::nextQuestion,
        enabled = !state.isSubmitting,
        modifier = Modifier.fillMaxWidth().height(56.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.quittrColors.accent,
            contentColor = MaterialTheme.quittrColors.onAccent,
        ),
    ) {
        Text(
            when {
                // Label priority runs submitting, then last, then unanswered. The last question
                // therefore shows the submit label even with nothing selected.
                state.isSubmitting -> "提交中..."
                isLast -> "提交回答"
                isUnanswered -> "跳过此题"
                else -> "下一题"
            },
        )
    }
}

@Composable
private fun StarfieldBackground() {
    // Each pair gives x and y as fractions of the available size. remember keeps the same list
    // across recompositions.
    val stars = remember {
        listOf(
            0.1f to 0.2f, 0.2f to 0.15f, 0.3f to 0.25f, 0.7f to 0.18f, 0.8f to 0.22f,
            0.9f to 0.17f, 0.15f to 0.4f, 0.25f to 0.45f, 0.35f to 0.38f, 0.65f to 0.42f,
            0.75f to 0.47f, 0.85f to 0.41f, 0.1f to 0.65f, 0.2f to 0.68f, 0.3f to 0.62f,
            0.7f to 0.67f, 0.8f to 0.63f, 0.9f to 0.69f,
        )
    }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The offset scales each fraction by the measured bounds. For example, 0.1 of a 400dp
        // width places the dot at 40dp.
        stars.forEach { (xFraction, yFraction) ->
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .offset(
                        x = maxWidth * xFraction,
                        y = maxHeight * yFraction,
                    )
                    .background(Color.White.copy(alpha = 0.7f), CircleShape),
            )
        }
    }
}

/**
 * A null message falls back to the built-in text. Retry is the only way forward from here apart
 * from the back button.
 */
@Composable
private fun UnavailableContent(message: String?, onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            message ?: "暂时没有可用问卷",
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Button(onClick = onRetry) {
            Text("重试")
        }
    }
}
