/*
 * Uploads a user's four abstinence statistics to the server, one user at a time. uploadPending
 * checks the queue and the authenticated session, then sampleEligible takes a PendingMetrics
 * snapshot of the queue generation, the stats and the custom check-in dataset epoch.
 * deliverMetrics sends the four updates in order, and currentAuthorization re-reads the token and
 * re-checks the snapshot before each request. The generation is acknowledged only after all four
 * are accepted.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.network.api.UpdateMasturbationFreeTotalRequest
import com.tortelix.bridavik.network.api.UpdateMasturbationFreeUninterruptedRequest
import com.tortelix.bridavik.network.api.UpdatePornFreeTotalRequest
import com.tortelix.bridavik.network.api.UpdatePornFreeUninterruptedRequest
import com.tortelix.bridavik.network.api.UserApiService
import com.tortelix.bridavik.repository.UserDataRepository
import com.tortelix.bridavik.repository.streak.LocalHistoryCoverage
import com.tortelix.bridavik.sync.backup.CustomCheckinBackupValidation
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PersonalStatsUploader @Inject constructor(
    private val queue: PersonalStatsUploadQueue,
    private val statsRepository: DopamineStatsRepository,
    private val api: UserApiService,
    private val preferences: EncryptedUserPreferences,
    private val customCheckins: CustomCheckinRepository,
    private val userDataRepository: UserDataRepository,
) {
    /**
     * One Mutex per user id, created on first use and never removed, so uploads for the same user
     * run one at a time while different users proceed in parallel.
     */
    private val locks = ConcurrentHashMap<String, Mutex>()

    /**
     * Returns true when nothing is pending or the data is not yet eligible. Returns false on a
     * session, token, delivery or final-check failure, leaving the generation unacknowledged.
     */
    suspend fun uploadPending(userId: String): Boolean {
        return locks.getOrPut(userId) { Mutex() }.withLock {
            try {
                if (!queue.hasPending(userId)) return@withLock true
                val session = preferences.authenticatedSession() ?: return@withLock false
                // A stored session belonging to another account yields false before anything is
                // sent.
                if (session.first != userId) {
                    return@withLock false
                }
                val token = preferences.getAuthTokenForSession(userId, session.second)
                if (token.isNullOrBlank()) return@withLock false
                // A null snapshot returns true without acknowledging, so the pending work stays
                // queued.
                val metrics = sampleEligible(userId) ?: return@withLock true
                val delivered = deliverMetrics(userId, session.second, metrics)
                if (!delivered) return@withLock false
                // Authorization is re-checked before acknowledge, so a change after delivery
                // throws instead, and the catch turns that into false.
                queue.sample(userId) {
                    currentAuthorization(userId, session.second, metrics)
                    queue.acknowledge(userId, metrics.generation)
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is not counted as an ordinary failure.
                throw e
            } catch (e: Exception) {
                // Any other failure counts as an unsuccessful upload.
                false
            }
        }
    }

    /**
     * Returns null when there is no generation, coverage is not COMPLETE, no quit date is stored,
     * or the legacy categories are unknown.
     */
    private suspend fun sampleEligible(userId: String): PendingMetrics? =
        queue.sample(userId) {
            val generation = queue.generation(userId) ?: return@sample null
            if (userDataRepository.getLocalHistoryCoverage(userId) != LocalHistoryCoverage.COMPLETE) {
                return@sample null
            }
            if (userDataRepository.getQuittrDateOrNull(userId) == null) {
                return@sample null
            }
            if (!statsRepository.hasKnownLegacyMetricCategories(userId)) {
                return@sample null
            }
            // Validate the stored custom check-in backup before reading the stats.
            customCheckins.withLocalBackup(userId) { backup ->
                CustomCheckinBackupValidation.validate(userId, backup)
            }
            // The epoch is captured with the stats so currentAuthorization can detect a dataset
            // replaced mid-upload.
            val datasetEpoch = customCheckins.datasetEpoch(userId)
            val stats = statsRepository.getAbstinenceStats(userId, true)
            PendingMetrics(generation, stats, datasetEpoch)
        }

    private suspend fun deliverMetrics(
        userId: String,
        clientSessionId: String,
        pending: PendingMetrics,
    ): Boolean {
        val stats = pending.stats
        // Each request runs only if all earlier ones were accepted. After a rejection the rest are
        // skipped, and the updates already sent stay in place.
        var accepted =
            api.updatePornFreeUninterrupted(
                UpdatePornFreeUninterruptedRequest(stats.pornFreeUninterrupted),
                authorization = currentAuthorization(userId, clientSessionId, pending),
                expectedUserId = userId,
                clientSessionId = clientSessionId,
            ).let { acceptedReceipt(it.isSuccessful, it.body()?.code, it.body()?.data?.userId, userId) }
        if (accepted) {
            accepted =
                api.updatePornFreeTotal(
                    UpdatePornFreeTotalRequest(stats.pornFreeTotal),
                    authorization = currentAuthorization(userId, clientSessionId, pending),
                    expectedUserId = userId,
                    clientSessionId = clientSessionId,
                ).let { acceptedReceipt(it.isSuccessful, it.body()?.code, it.body()?.data?.userId, userId) }
        }
        if (accepted) {
            accepted =
                api.updateMasturbationFreeUninterrupted(
                    UpdateMasturbationFreeUninterruptedRequest(stats.masturbationFreeUninterrupted),
                    authorization = currentAuthorization(userId, clientSessionId, pending),
                    expectedUserId = userId,
                    clientSessionId = clientSessionId,
                ).let { acceptedReceipt(it.isSuccessful, it.body()?.code, it.body()?.data?.userId, userId) }
        }
        if (accepted) {
            accepted =
                api.updateMasturbationFreeTotal(
                    UpdateMasturbationFreeTotalRequest(stats.masturbationFreeTotal),
                    authorization = currentAuthorization(userId, clientSessionId, pending),
                    expectedUserId = userId,
                    clientSessionId = clientSessionId,
                ).let { acceptedReceipt(it.isSuccessful, it.body()?.code, it.body()?.data?.userId, userId) }
        }
        return accepted
    }

    /**
     * A blank token throws, and so does a changed epoch or generation, which aborts the whole
     * upload.
     */
    private suspend fun currentAuthorization(
        userId: String,
        sessionId: String,
        pending: PendingMetrics,
    ): String = queue.sample(userId) {
        val token =
            preferences.getAuthTokenForSession(userId, sessionId)?.takeIf { it.isNotBlank() }
                ?: throw IllegalStateException("统计上传会话已变更")
        check(customCheckins.datasetEpoch(userId) == pending.datasetEpoch) {
            "统计上传的本机恢复数据集已变更"
        }
        check(queue.generation(userId) == pending.generation) {
            "统计上传的本机记录版本已变更"
        }
        "Bearer $token"
    }

    data class PendingMetrics(
        val generation: String,
        val stats: AbstinenceStats,
        val datasetEpoch: Long,
    )

    /**
     * A receipt passes only on HTTP success with code 200 and a matching user id: receipt 42
     * matches "42", but a null body or receipt 7 yields false.
     */
    private fun acceptedReceipt(
        successful: Boolean,
        code: Int?,
        receiptUserId: Long?,
        userId: String,
    ): Boolean = successful && code == 200 && receiptUserId?.toString() == userId
}
