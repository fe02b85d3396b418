/*
 * Downloads all of the user's server days and stores the map as one JSON string. It then bumps the
 * day flow counter so observers reload.
 */
package com.tortelix.bridavik.repository.dopamine

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.update

internal suspend fun CustomCheckinRepository.refreshServerDaysBody(userId: String): Map<String, CustomCheckinServerDay> {
    require(userId.isNotBlank())
    val (token, session, epoch) = currentUploadSession(userId)
    // The lambda repeats the session and epoch check so the transport can invoke it during the
    // read.
    val days = transport.readDays(userId, token, session) { check(userPreferences.getAuthTokenForSession(userId, session) == token && restoration.epoch(userId) == epoch) { "账号或本地数据集已变更" } }
    withLocalAccess(userId) {
        if (userPreferences.getAuthTokenForSession(userId, session) != token || restoration.epoch(userId) != epoch) error("账号或本地数据集已变更")
        // A false commit fails the check and, like other errors, is wrapped as
        // CustomCheckinPersistenceException.
        try {
            check(prefs.edit().putString(serverDaysKey(userId), gson.toJson(days)).commit())
            dayFlows[userId]?.update { it + 1 }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw CustomCheckinPersistenceException(e)
        }
    }
    return days
}
