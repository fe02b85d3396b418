/*
 * Read model that reports the long-term change feature as unsupported. Observing returns one fixed
 * flow, refresh and paging do nothing, and goal creation eligibility is never granted.
 */
package com.tortelix.bridavik.repository.longtermchange

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data object DisabledLongTermChangeVerifiedReadModel : LongTermChangeVerifiedReadModel {
    /**
     * One flow is shared by every user ID and is never updated, so all observers see only
     * FeatureUnsupported.
     */
    private val state = MutableStateFlow<LongTermChangeVerifiedReadState>(
        LongTermChangeVerifiedReadState.FeatureUnsupported,
    )

    override fun observe(userId: String): StateFlow<LongTermChangeVerifiedReadState> = state

    override suspend fun refresh(userId: String) {
        return
    }

    override suspend fun loadNextCheckpointPage(userId: String) {
        return
    }

    override suspend fun refreshGoalCreationEligibility(userId: String): LongTermGoalCreationEligibility =
        LongTermGoalCreationEligibility.NotGranted.INSTANCE
}
