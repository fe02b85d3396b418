package com.tortelix.bridavik.repository.behavior

interface BehaviorCaptureSyncGateway {
    suspend fun getSyncSummary(userId: String): BehaviorCaptureSyncSummary

    /**
     * Fire-and-forget: it returns nothing, so callers get no upload result here.
     */
    fun triggerPendingUpload(userId: String)
}
