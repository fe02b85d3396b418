/*
 * Suspends while the repository reads the stored quiz answer list.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import com.tortelix.bridavik.repository.UserPreferencesRepository

suspend fun loadQuizAnswers(userPreferencesRepository: UserPreferencesRepository) {
    userPreferencesRepository.getQuizAnswersList()
}
