package com.tortelix.bridavik.repository.behavior

interface RelapseRecoveryReminderOwner {

    suspend fun enterFlow(userId: String, submissionId: String)

    suspend fun scheduleAfterLeaving(userId: String, submissionId: String)

    suspend fun deliver(
        userId: String,
        episodeId: String,
        flowGeneration: Long,
    ): Boolean

    suspend fun resolveNotificationRoute(
        userId: String,
        episodeId: String,
    ): String?

    /**
     * Argument order is userId, then episodeId; both are Strings, so a swap compiles.
     */
    fun cancel(userId: String, episodeId: String)

    fun cancelAll(userId: String)

    fun clearDeletedAccount(userId: String)
}
