/*
 * Captures a personal backup of the user's stored check-in data and passes it to a suspending
 * operation that returns the day.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.JsonObject

internal suspend fun CustomCheckinRepository.withLocalBackup(
    userId: String,
    operation: suspend (JsonObject) -> CustomCheckinDay,
): CustomCheckinDay {
    // The backup is taken before the operation runs, so it reflects preferences as they were
    // beforehand.
    val backup = CustomCheckinBackupCapture.personal(
        userId = userId,
        stored = prefs.all,
        gson = gson,
    ) { items(userId) }
    return operation(backup)
}
