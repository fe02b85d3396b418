/*
 * Imports an earlier streak by setting the quit date and tracking start times to its start,
 * raising the stored maximum if needed, then enqueueing the user's data.
 */
package com.tortelix.bridavik.repository

suspend fun UserDataRepository.importExistingStreak(
    userId: String,
    importedStartTime: Long,
    now: Long,
    importedDays: Int,
    checkCurrentSession: suspend () -> Unit,
    commitRelatedBaseline: suspend () -> Unit,
) {
    checkCurrentSession()
    initializeUserDataIfNeeded(userId)
    userDataDao.updateQuittrDate(userId, importedStartTime, now)
    userDataDao.updateTrackingStartTimes(userId, importedStartTime, importedStartTime, now)
    val maxDays = userDataDao.getMaxQuittrDays(userId) ?: 0
    // The maximum only grows, and a null stored value counts as 0: importing 30 days over a stored
    // 45 keeps 45.
    if (importedDays > maxDays) {
        userDataDao.updateMaxQuittrDays(userId, importedDays, now)
    }
    commitRelatedBaseline()
    enqueueUserData(userId)
    personalStatsUploadQueue.markPending(userId)
    checkCurrentSession()
}
