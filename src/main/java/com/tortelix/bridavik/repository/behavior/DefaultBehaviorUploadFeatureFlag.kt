/*
 * Reports whether behavior upload is enabled by reading uploadEnabled from the injected config on
 * each call.
 */
package com.tortelix.bridavik.repository.behavior

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultBehaviorUploadFeatureFlag @Inject constructor(
    private val config: BehaviorMigrationFeatureConfig
) : BehaviorUploadFeatureFlag {

    override fun isEnabled(): Boolean = config.uploadEnabled
}
