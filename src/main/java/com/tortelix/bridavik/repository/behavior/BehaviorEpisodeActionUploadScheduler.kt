/*
 * Schedules upload work per user; cancel does nothing unless an implementation overrides it.
 */
package com.tortelix.bridavik.repository.behavior

interface BehaviorEpisodeActionUploadScheduler {
    fun schedule(userId: String)
    fun cancel(userId: String) = Unit
}
