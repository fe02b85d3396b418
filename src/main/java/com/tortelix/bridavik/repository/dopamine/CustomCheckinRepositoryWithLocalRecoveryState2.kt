/*
 * Captures the exact local check-in state for a user and hands it to a bind operation.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.JsonObject

internal suspend fun CustomCheckinRepository.withLocalRecoveryState(
    userId: String,
    operation: suspend (JsonObject) -> CustomCheckinBindResultDto,
): CustomCheckinBindResultDto {
    // The state is read from all preferences before the operation starts.
    val expectedLocal = CustomCheckinBackupCapture.exact(userId, prefs.all, gson)
    return operation(expectedLocal)
}
