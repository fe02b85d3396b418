/*
 * After an answer is submitted, this either ends phase one, moves to the next question or finishes
 * the whole quiz.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.runtime.MutableState
import com.tortelix.bridavik.analytics.activation.OnboardingQuizPhase
import com.tortelix.bridavik.repository.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The duration check runs first, so porn_duration ends phase one without advancing. The bound uses
 * selectedQuestionIndex: with 15 questions, index 13 advances and index 14 finishes.
 */
fun CoroutineScope.submitAnswer(
    selectedQuestionId: String,
    onPhaseCompleted: (OnboardingQuizPhase) -> Unit,
    onQuizPhaseOneComplete: () -> Unit,
    selectedQuestionIndex: Int,
    questions: List<QuizQuestion>,
    onQuizComplete: () -> Unit,
    currentQuestionIndex: MutableState<Int>,
    userPreferencesRepository: UserPreferencesRepository,
) {
    // The duration question closes the first phase of the quiz.
    if (selectedQuestionId == "porn_duration") {
        onPhaseCompleted(OnboardingQuizPhase.One)
        onQuizPhaseOneComplete()
    } else if (selectedQuestionIndex < questions.size - 1) {
        currentQuestionIndex.value++
    } else {
        onPhaseCompleted(OnboardingQuizPhase.Two)
        // This is launched on the IO dispatcher without waiting, so onQuizComplete runs straight
        // away, possibly before the read ends.
        launch(Dispatchers.IO) { loadQuizAnswers(userPreferencesRepository) }
        onQuizComplete()
    }
}
