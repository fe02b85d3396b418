/*
 * Passes the user id straight to the model's sync, then returns.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

internal suspend fun saveCurrentSelectionSync(
    model: CustomCheckinViewModel,
    userId: String
) {
    model.sync(userId)
}
