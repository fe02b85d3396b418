/*
 * Suspends until the model's sync finishes for the given user id.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

internal suspend fun finishQuestionnaireSync(
    model: CustomCheckinViewModel,
    userId: String
) {
    model.sync(userId)
}
