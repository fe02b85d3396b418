/*
 * Runs an onboarding quiz one question at a time. Each answer is saved through the repository, and
 * progress is reported through callbacks. The question list is built from the selected gender, so
 * answering the gender question rebuilds the texts of the questions that follow. submitAnswer is
 * the single path from a tap to storage and navigation: it reports the answer, writes it on an IO
 * coroutine, then on the main thread either ends a phase or advances currentQuestionIndex. The
 * showOptions flag and a visibility flag per option stagger the answer buttons in after each index
 * change. The birth-year question replaces the option buttons with a year dropdown and its own
 * confirm button.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.tortelix.bridavik.analytics.activation.OnboardingQuizPhase
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.data.models.OnboardingAnswer
import com.tortelix.bridavik.repository.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Year

/**
 * startFromQuestion picks both the first question shown and the phase reported for the whole run.
 * A run started at 0 covers indices 0 to 2 and then hands off through onQuizPhaseOneComplete; a
 * run started at 3 or later is reported as phase two.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuizQuestionsScreen(
    userPreferencesRepository: UserPreferencesRepository,
    modifier: Modifier = Modifier,
    startFromQuestion: Int = 0,
    onQuizPhaseOneComplete: () -> Unit,
    onQuizComplete: () -> Unit,
    onBack: () -> Unit,
    onQuestionViewed: (OnboardingQuizPhase, Int) -> Unit = { _, _ -> },
    onQuestionAnswered: (OnboardingQuizPhase, Int) -> Unit = { _, _ -> },
    onPhaseCompleted: (OnboardingQuizPhase) -> Unit = {},
) {
    // The remember has no key, so a new startFromQuestion passed after the first composition does
    // not reset the index.
    var currentQuestionIndex by remember { mutableIntStateOf(startFromQuestion) }
    // The denominator is fixed at 15 rather than taken from the list size: index 0 gives 1/15 ≈
    // 0.067, and index 14 gives 1.0.
    val progress = (currentQuestionIndex + 1).toFloat() / 15
    // The phase is fixed by the starting index, not the current one, so every view and answer
    // event in one run carries the same phase.
    val quizPhase = if (startFromQuestion >= 3) OnboardingQuizPhase.Two else OnboardingQuizPhase.One

    // Runs once on first composition and again on every index change, reporting a 1-based number:
    // index 0 is reported as 1.
    LaunchedEffect(currentQuestionIndex) {
        onQuestionViewed(quizPhase, currentQuestionIndex + 1)
    }

    // Gates the option buttons; the effects below flip it so the buttons animate in again for
    // every new question.
    var showOptions by remember { mutableStateOf(false) }
    // Used to build the question texts before the gender question is answered; submitAnswer
    // overwrites it with the chosen option.
    var selectedGender by remember { mutableStateOf("男") }

    // Only a fresh start at question 0 calls startQuiz, so resuming into a later phase does not
    // restart the stored quiz. The launch is fire-and-forget on a scope that is not tied to this
    // composition.
    LaunchedEffect(Unit) {
        if (startFromQuestion == 0) {
            CoroutineScope(Dispatchers.IO).launch {
                clearQuizAnswers(userPreferencesRepository)
            }
        }
    }

    // The question texts depend on the chosen gender
    val questions = remember(selectedGender) { quizQuestions(selectedGender) }

    // Hides the options as soon as the index changes, then shows them 300 ms later, so each
    // option's effect resets and re-staggers its entrance.
    LaunchedEffect(currentQuestionIndex) {
        showOptions = false
        delay(300)
        showOptions = true
    }

    // On first composition both effects run; this one sets the flag again after 500 ms, which
    // changes nothing if the 300 ms effect has already set it.
    LaunchedEffect(Unit) {
        delay(500)
        showOptions = true
    }

    // Set while an answer is being handled, so further taps on the same question are ignored.
    var isSubmitting by remember { mutableStateOf(false) }

    // The index is copied at call time, so the question id, text and the navigation decision all
    // refer to the question that was tapped, even if the index changes while the writes run.
    fun submitAnswer(selectedOption: String) {
        if (isSubmitting) return
        isSubmitting = true
        val selectedQuestionIndex = currentQuestionIndex
        val currentQuestion = questions[selectedQuestionIndex]
        val selectedQuestionId = currentQuestion.id
        val questionText = currentQuestion.question
        // The answer callback fires synchronously, before any data is written.
        onQuestionAnswered(quizPhase, selectedQuestionIndex + 1)
        // Setting the gender here makes remember(selectedGender) rebuild the question list on the
        // next recomposition, before the index moves on.
        if (selectedQuestionId == "user_gender") {
            selectedGender = selectedOption
        }

        // The specific field, the text answer and the structured answer are written in sequence in
        // one coroutine. Navigation is launched only after these calls return. Ids outside the
        // four listed here still get both appended answers.
        CoroutineScope(Dispatchers.IO).launch {
            when (selectedQuestionId) {
                "user_gender" -> userPreferencesRepository.saveUserGender(selectedOption)
                "user_age" -> userPreferencesRepository.saveUserAge(convertBirthYearToAge(selectedOption))
                "porn_frequency" -> userPreferencesRepository.savePornFrequency(selectedOption)
                "porn_duration" -> userPreferencesRepository.savePornDuration(selectedOption)
            }
            // The text entry is the question text, a full-width colon, then the option, e.g.
            // "question：option".
            userPreferencesRepository.appendQuizAnswer("$questionText：$selectedOption")
            userPreferencesRepository.appendQuizStructuredAnswer(
                OnboardingAnswer(selectedQuestionId, listOf(selectedOption)),
            )

            // Navigation and index changes happen on the main thread
            launch(Dispatchers.Main) {
                // Index 2 is checked first, so a phase-one run never advances past it and instead
                // ends the phase. The last index ends the quiz, and any other index moves to the
                // next question, which triggers the view and option effects above.
                when (selectedQuestionIndex) {
                    2 -> {
                        onPhaseCompleted(OnboardingQuizPhase.One)
                        onQuizPhaseOneComplete()
                    }
                    questions.lastIndex -> {
                        onPhaseCompleted(OnboardingQuizPhase.Two)
                        onQuizComplete()
                    }
                    else -> {
                        currentQuestionIndex = selectedQuestionIndex + 1
                        isSubmitting = false
                    }
                }
            }
        }
    }

    // Layers use zIndex: the back button (3) sits over the progress bar (2), which sits over the
    // scrolling content (1), and the starfield is drawn first with no zIndex.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.quittrColors.screenGradient[0],
                        MaterialTheme.quittrColors.screenGradient[1],
                        MaterialTheme.quittrColors.screenGradient[2],
                    ),
                ),
            )
            .systemBarsPadding()
    ) {
        // Starfield background
        StarfieldBackground()

        // Back only delegates to onBack; no answer or index is saved here.
        IconButton(
            onClick = { onBack() },
            modifier = Modifier
                .align(Alignment.TopStart)
                .zIndex(3f)
                .padding(16.dp),
        ) {
            // A null contentDescription leaves the button without a spoken label.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
            )
        }

        // Progress bar
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(2f)
                .padding(start = 60.dp, top = 60.dp, end = 60.dp)
                .height(8.dp)
                .fillMaxWidth(),
            color = MaterialTheme.quittrColors.accent,
            trackColor = Color.Gray.copy(alpha = 0.3f),
        )

        // Main content — quiz question and answers
        Column(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(1f)
                .verticalScroll(rememberScrollState())
                .padding(start = 32.dp, top = 100.dp, end = 32.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keyed on the index: the new question text slides in from below while the old one
            // slides out upward, both fading. The size check skips the text for any index past the
            // list.
            AnimatedContent(
                targetState = currentQuestionIndex,
                transitionSpec = {
                    (slideInVertically { height -> height } + fadeIn()) togetherWith
                        (slideOutVertically { height -> -height } + fadeOut())
                },
                label = "question_animation",
            ) { index ->
                if (index < questions.size) {
                    Text(
                        text = questions[index].question,
                        modifier = Modifier.padding(bottom = 32.dp),
                        color = MaterialTheme.quittrColors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 32.sp,
                        ),
                    )
                }
            }

            // Everything below needs a valid index; past the end, only the progress bar and back
            // button remain.
            if (currentQuestionIndex < questions.size) {
                val currentQuestion = questions[currentQuestionIndex]

                // Check if this is the birth year question
                if (currentQuestion.id == "user_age") {
                    // Both values are remembered without keys, so they are computed once per
                    // composition of this branch. The list runs from the current year down to
                    // 1950, newest first: for current year Y it holds Y − 1949 entries.
                    val currentYear = remember { Year.now().value }
                    val years = remember { (currentYear downTo 1950).toList() }
                    // Keyed on the index, so the dropdown state and choice reset if this question
                    // is shown again after the index changes.
                    var expanded by remember(currentQuestionIndex) { mutableStateOf(false) }
                    var selectedYear by remember(currentQuestionIndex) { mutableStateOf<Int?>(null) }

                    // Calculate age from birth year for display
                    val calculatedAge = selectedYear?.let { (currentYear - it).coerceAtLeast(0) }

                    // Card holding the title, the year picker and a hint line that turns into the
                    // computed age once a year is chosen.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(20.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.White.copy(alpha = 0.08f)
                        ),
                        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.22f)),
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            Text(
                                text = "出生年份",
                                color = Color.White.copy(alpha = 0.9f),
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                            )

                            // Year dropdown with the selected year highlighted
                            ExposedDropdownMenuBox(
                                expanded = expanded,
                                onExpandedChange = { expanded = !expanded },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                // Read-only with a no-op onValueChange, so selectedYear changes
                                // only through a menu item. With no year chosen the field shows
                                // the empty string and the placeholder appears.
                                OutlinedTextField(
                                    value = selectedYear?.toString() ?: "",
                                    onValueChange = {},
                                    modifier = Modifier
                                        .menuAnchor()
                                        .fillMaxWidth(),
                                    readOnly = true,
                                    placeholder = { Text(text = "请选择出生年份") },
                                    trailingIcon = {
                                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                                    },
                                    singleLine = true,
                                    colors = OutlinedTextFieldDefaults.colors(
                                        focusedTextColor = MaterialTheme.quittrColors.textPrimary,
                                        unfocusedTextColor = MaterialTheme.quittrColors.textPrimary,
                                        focusedContainerColor = Color(0x12131526),
                                        unfocusedContainerColor = Color(0x12131526),
                                        focusedBorderColor = MaterialTheme.quittrColors.accent,
                                        unfocusedBorderColor = Color.White.copy(alpha = 0.25f),
                                        focusedTrailingIconColor = MaterialTheme.quittrColors.accent,
                                        unfocusedTrailingIconColor = Color.White.copy(alpha = 0.7f),
                                    ),
                                )

                                // Each item sets the year and closes the menu. The chosen year is
                                // drawn in the accent colour and every other year in cyan.
                                ExposedDropdownMenu(
                                    expanded = expanded,
                                    onDismissRequest = { expanded = false },
                                ) {
                                    years.forEach { year ->
                                        DropdownMenuItem(
                                            text = {
                                                Text(
                                                    text = year.toString(),
                                                    color = if (selectedYear == year) {
                                                        MaterialTheme.quittrColors.accent
                                                    } else {
                                                        Color.Cyan
                                                    },
                                                )
                                            },
                                            onClick = {
                                                selectedYear = year
                                                expanded = false
                                            },
                                        )
                                    }
                                }
                            }

                            // The age shown is currentYear minus the chosen year, clamped at 0;
                            // choosing 1990 when currentYear is 2020 shows 30.
                            Text(
                                text = calculatedAge?.let { "当前年龄约 $it 岁" }
                                    ?: "请认真选择出生时间，以便我们更好地为您服务",
                                color = Color.White.copy(alpha = 0.72f),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Disabled until a year is chosen. It submits the year with a "年" suffix, the
                    // form that convertBirthYearToAge parses back into an age for saveUserAge.
                    Button(
                        onClick = {
                            selectedYear?.let { year -> submitAnswer("${year}年") }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        enabled = selectedYear != null,
                        shape = RoundedCornerShape(28.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.quittrColors.accent,
                            contentColor = MaterialTheme.quittrColors.onAccent,
                        ),
                    ) {
                        Text(text = "下一步")
                    }
                } else {
                    // Regular answer options
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Each option gets its own visibility flag keyed on the index, so flags
                        // from the previous question do not carry over.
                        currentQuestion.options.forEachIndexed { index, option ->
                            var optionVisible by remember(currentQuestionIndex) { mutableStateOf(false) }

                            // Options appear one after another once they may be shown
                            LaunchedEffect(showOptions, currentQuestionIndex) {
                                // When options are hidden, all flags reset at once. When shown,
                                // each option waits index × 100 ms, so the third option (index 2)
                                // appears 200 ms after the first. The effect restarts on every
                                // change of showOptions or the index, which cancels any pending
                                // delay.
                                if (!showOptions) {
                                    optionVisible = false
                                } else {
                                    delay(index * 100L)
                                    optionVisible = true
                                }
                            }

                            // Each option slides up from half its own height while fading in; no
                            // exit animation is given, so the default one is used.
                            AnimatedVisibility(
                                visible = optionVisible,
                                enter = slideInVertically { height -> height / 2 } + fadeIn(),
                            ) {
                                // A tap submits the option text itself, which is also the value
                                // stored and, for the gender question, the new selectedGender.
                                Button(
                                    onClick = { submitAnswer(option) },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    shape = RoundedCornerShape(28.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = MaterialTheme.quittrColors.accent,
                                        contentColor = MaterialTheme.quittrColors.onAccent,
                                    ),
                                ) {
                                    Text(
                                        text = option,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyLarge.copy(
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }

                // Extra space at the end of the scrolling column so the last button can scroll
                // clear of the screen's bottom edge.
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
}

// Turns an answer like "1990年" into an age; invalid input or a future year gives 0
private fun convertBirthYearToAge(birthYearStr: String): Int {
    // substringBefore returns the whole string when "年" is absent. "1990年" parses to 1990, while
    // "abc" or "" gives null, and the function returns 0.
    val birthYear = birthYearStr.substringBefore("年").toIntOrNull() ?: return 0
    val age = Year.now().value - birthYear
    // A birth year after the current year gives a negative difference, which is clamped to 0.
    return if (age >= 0) age else 0
}

/**
 * Draws a fixed pattern of small white dots behind the quiz; it takes no parameters and holds no
 * changing state.
 */
@Composable
private fun StarfieldBackground() {
    // Each pair is an (x, y) fraction of the available width and height. The list is remembered,
    // so it is built once per composition.
    val starPositions = remember {
        listOf(
            Pair(0.1f, 0.2f), Pair(0.2f, 0.15f), Pair(0.3f, 0.25f),
            Pair(0.7f, 0.18f), Pair(0.8f, 0.22f), Pair(0.9f, 0.17f),
            Pair(0.15f, 0.4f), Pair(0.25f, 0.45f), Pair(0.35f, 0.38f),
            Pair(0.65f, 0.42f), Pair(0.75f, 0.47f), Pair(0.85f, 0.41f),
            Pair(0.1f, 0.65f), Pair(0.2f, 0.68f), Pair(0.3f, 0.62f),
            Pair(0.7f, 0.67f), Pair(0.8f, 0.63f), Pair(0.9f, 0.69f),
            Pair(0.05f, 0.85f), Pair(0.15f, 0.88f), Pair(0.25f, 0.82f),
            Pair(0.75f, 0.87f), Pair(0.85f, 0.83f), Pair(0.95f, 0.89f),
        )
    }

    // BoxWithConstraints exposes the measured size so each fraction becomes a dp offset. On a 400
    // dp wide screen, x = 0.1 places a star 40 dp from the left edge, and the stars move with the
    // screen size.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val width = maxWidth
        val height = maxHeight
        // Positions are fractions of the available size
        starPositions.forEach { (x, y) ->
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .offset(x = width * x, y = height * y)
                    .background(Color.White.copy(alpha = 0.7f), CircleShape)
            )
        }
    }
}
