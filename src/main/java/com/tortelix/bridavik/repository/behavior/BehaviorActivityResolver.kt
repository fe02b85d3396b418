package com.tortelix.bridavik.repository.behavior

/**
 * Turns the activity ids for a catalog version and mode into captured activities.
 */
interface BehaviorActivityResolver {
    suspend fun resolve(catalogVersion: Int, modeId: String, activityIds: List<String>): List<CapturedActivity>
}
