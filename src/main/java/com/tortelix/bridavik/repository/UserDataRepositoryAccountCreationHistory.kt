/*
 * Marks the user's personal stats as pending in the upload queue.
 */
package com.tortelix.bridavik.repository

suspend fun UserDataRepository.markAccountCreationPending(userId: String) {
    personalStatsUploadQueue.markPending(userId)
}
