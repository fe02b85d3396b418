/*
 * Wipes both stored forms of quiz answers, first the plain list and then the structured answers.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import com.tortelix.bridavik.repository.UserPreferencesRepository

suspend fun clearQuizAnswers(userPreferencesRepository: UserPreferencesRepository) {
    userPreferencesRepository.clearQuizAnswersList()
    userPreferencesRepository.clearQuizStructuredAnswers()
}
