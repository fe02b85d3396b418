/*
 * Gates personal insight reads and confirmations behind a feature flag, and delegates to the
 * source only while the flag is on. The flag is read again on every call, so a change takes effect
 * on the next call.
 */
package com.tortelix.bridavik.repository.recovery

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultPersonalInsightReader @Inject constructor(
    private val source: PersonalInsightSource,
    private val featureFlag: PersonalInsightReadFeatureFlag
) : PersonalInsightReader {
    override fun isEnabled(): Boolean = featureFlag.isPersonalInsightReadEnabled()
    override suspend fun load(missionId: String): PersonalInsightResult {
        if (!featureFlag.isPersonalInsightReadEnabled()) return PersonalInsightResult.Unsupported
        return source.load(missionId)
    }
    override suspend fun confirm(missionId: String, command: PersonalInsightConfirmationCommand): PersonalInsightConfirmationResult {
        // When the flag is off, confirm returns RetryableFailure, whereas load returns
        // Unsupported.
        if (!featureFlag.isPersonalInsightReadEnabled()) return PersonalInsightConfirmationResult.RetryableFailure
        return source.confirm(missionId, command)
    }
}
