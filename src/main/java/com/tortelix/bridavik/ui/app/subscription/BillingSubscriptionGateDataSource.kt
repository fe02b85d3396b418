/*
 * Turns the billing repository's subscription response into the orchestrator's fetch outcomes, and
 * stores gate snapshots in user preferences under the userId given at construction. Fetching never
 * writes the cache; the orchestrator decides what to persist through saveSnapshot.
 */
package com.tortelix.bridavik.ui.app.subscription

import android.util.Log

import com.tortelix.bridavik.network.api.BillingSubscriptionData
import com.tortelix.bridavik.network.repository.BillingRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.UserPreferencesRepository

/**
 * 为编排器提供订阅状态请求与缓存快照持久化。
 */
internal class BillingSubscriptionGateDataSource(
    private val billingRepository: BillingRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val userId: String,
) : SubscriptionGateOrchestrator.DataSource {
    override suspend fun fetchSubscriptionStatus(): SubscriptionGateOrchestrator.FetchResult {
        return when (val result = billingRepository.getSubscriptionMe()) {
            is NetworkResult.Success -> {
                val data: BillingSubscriptionData = result.data
                Log.w(TAG, "服务器返回: isActive=${data.isActive}, status=${data.status}, tierKey=${data.tierKey}, periodEnd=${data.currentPeriodEnd}, serverTime=${data.serverTime}")
                // isActive is nullable: true means Active, false passes the period end and server
                // time on to Inactive, and null is treated the same as a failed request.
                when (data.isActive) {
                    true -> SubscriptionGateOrchestrator.FetchResult.Active
                    false -> SubscriptionGateOrchestrator.FetchResult.Inactive(
                        currentPeriodEnd = data.currentPeriodEnd,
                        serverTime = data.serverTime,
                    )
                    null -> SubscriptionGateOrchestrator.FetchResult.Error
                }
            }

            is NetworkResult.Error,
            is NetworkResult.Loading,
                -> {
                    // Loading is reported as Error too, so every non-success result yields Error.
                    Log.w(TAG, "getSubscriptionMe 请求失败: $result")
                    SubscriptionGateOrchestrator.FetchResult.Error
                }
        }
    }

    /**
     * Saves under the constructor's userId, so snapshots are kept per user.
     */
    override suspend fun saveSnapshot(state: CachedSubscriptionGateState) {
        userPreferencesRepository.saveCachedSubscriptionGateState(userId, state)
    }

    private companion object {
        private const val TAG = "SubGateDebug"
    }
}
