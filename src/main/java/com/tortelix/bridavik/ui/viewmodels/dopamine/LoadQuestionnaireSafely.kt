/*
 * Loads the current questionnaire, discarding any non-cancellation failure.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import java.util.concurrent.CancellationException

internal suspend fun loadQuestionnaireSafely(model: CustomCheckinViewModel) {
    try {
        model.questionnaireRepository.loadCurrent()
    } catch (error: CancellationException) {
        // Rethrowing cancellation lets the calling coroutine stop normally.
        throw error
    } catch (_: Exception) {
        // Load failures are ignored.
    }
}
