/*
 * Delegates to the model's sync for the given user, nothing else.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

internal suspend fun deleteDisplayedDaySync(
    model: CustomCheckinViewModel,
    userId: String
) {
    model.sync(userId)
}
