/*
 * Closes one outbox request's lease and, when the server accepted it, records the receipt. invoke
 * first finishes the lease in the DAO. It then passes the match count to the processor's
 * rejected-correction cleanup, and applies acceptReceipt only after that.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao
import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrectionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

internal class BehaviorEpisodeActionOutboxProcessorFinishStep(
    private val processor: BehaviorEpisodeActionOutboxProcessor,
    private val userId: String,
    private val requestId: String,
    private val owner: String,
    private val status: String,
    private val httpStatus: Int?,
    private val errorCode: String?,
    private val nextAttemptAt: Long,
    private val acceptedAt: Long?,
    private val serverReceivedAt: Long?,
    private val successor: NextDecisionResolution.Ready?,
    private val resolution: NextDecisionResolution,
    private val outcomeCorrection: NextDecisionOutcomeCorrectionRecord?
) {
    suspend fun invoke() {
        val dao: BehaviorEpisodeActionDao = processor.database.behaviorEpisodeActionDao()
        // The last argument is acceptedAt when present, otherwise nextAttemptAt. The returned
        // count shows whether this owner still held the lease.
        val ownerMatched = dao.finishLease(
            userId, requestId, owner, status, httpStatus, errorCode,
            nextAttemptAt, acceptedAt, acceptedAt ?: nextAttemptAt
        )
        // Runs whatever the lease result was. The match count is passed on for the processor to
        // judge.
        processor.removeRejectedCorrection(dao, userId, requestId, status, ownerMatched)
        // A zero or negative server receipt time is treated as absent.
        val receivedAt = serverReceivedAt?.takeIf { it > 0L }
        // Only the matching lease owner applies the receipt, and only for an accepted status with
        // a receipt time, so a lost lease never applies it.
        if (ownerMatched == 1 && status == "accepted" && receivedAt != null) {
            processor.acceptReceipt(
                dao, userId, requestId, receivedAt,
                acceptedAt ?: nextAttemptAt, successor, resolution, outcomeCorrection
            )
        }
    }
}
