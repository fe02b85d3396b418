/*
 * Stores a new quit date stamped with the current time, then enqueues the user's data.
 */
package com.tortelix.bridavik.repository

suspend fun UserDataRepository.updateQuittrDate(userId: String, newQuittrDate: Long) {
    userDataDao.updateQuittrDate(userId, newQuittrDate, System.currentTimeMillis())
    enqueueUserData(userId)
}
