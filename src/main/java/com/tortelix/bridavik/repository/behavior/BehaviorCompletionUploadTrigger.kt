/*
 * Asks the scheduler to schedule a user's uploads only when the upload feature flag is enabled;
 * otherwise does nothing.
 */
package com.tortelix.bridavik.repository.behavior

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BehaviorCompletionUploadTrigger @Inject constructor(
    private val scheduler: BehaviorUploadScheduler,
    private val featureFlag: BehaviorUploadFeatureFlag
) {

    fun schedule(userId: String) {
        if (featureFlag.isEnabled) {
            scheduler.schedule(userId)
        }
    }
}
