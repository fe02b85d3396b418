/*
 * Restarts the streak by keeping a longer streak as the new maximum, lowering health by 20, then
 * storing the new quit date.
 */
package com.tortelix.bridavik.repository

suspend fun UserDataRepository.resetQuittrDate(
    quittrDate: Long?,
    currentDays: Int,
    maxDays: Int,
    userId: String
) {
    if (currentDays > maxDays) {
        updateMaxQuittrDaysInternal(userId, currentDays)
    }

    decreaseHealthValue(userId, 20)

    // A null quit date is stored as 0L.
    userDataDao.updateQuittrDate(
        userId,
        quittrDate ?: 0L,
        System.currentTimeMillis()
    )
    enqueueUserData(userId)
}
