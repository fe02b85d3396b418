/*
 * Keeps a user's long-term reviews in three tables (drafts, an outbox of pending submissions, and
 * canonical copies), plus a quarantine table that is only cleared per account. Outbox rows are
 * inserted, read and counted per attempt. The transactional defaults then settle each one by
 * upserting the canonical row, deleting the outbox row and, in some paths, deleting the draft.
 * Every query filters by userId.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.tortelix.bridavik.database.entities.LongTermReviewCanonicalEntity
import com.tortelix.bridavik.database.entities.LongTermReviewDraftEntity
import com.tortelix.bridavik.database.entities.LongTermReviewOutboxEntity

@Dao
interface LongTermReviewDao {
    /**
     * The check throws IllegalStateException unless exactly one outbox row was deleted. Because it
     * throws inside the transaction, the canonical upsert is rolled back as well. The draft is
     * removed by entity.periodId.
     */
    @Transaction
    suspend fun accept(entity: LongTermReviewCanonicalEntity, periodId: String, removeDraft: Boolean) {
        upsertCanonical(entity)
        check(deleteOutbox(entity.userId, periodId) == 1)
        if (removeDraft) deleteDraft(entity.userId, entity.periodId)
    }

    /**
     * The outbox row is deleted first, so a failed check aborts before the draft is touched and
     * the transaction leaves both rows in place.
     */
    @Transaction
    suspend fun discardTerminal(userId: String, periodId: String, outboxId: String) {
        check(deleteOutbox(userId, outboxId) == 1)
        deleteDraft(userId, periodId)
    }

    /**
     * Same steps as accept, but the draft is kept.
     */
    @Transaction
    suspend fun settleConflict(entity: LongTermReviewCanonicalEntity, periodId: String) {
        upsertCanonical(entity)
        check(deleteOutbox(entity.userId, periodId) == 1)
    }

    /**
     * All four account-wide deletes commit together or not at all.
     */
    @Transaction
    suspend fun clearAccount(userId: String) {
        deleteAccountOutbox(userId); deleteAccountDrafts(userId); deleteAccountCanonical(userId); deleteAccountQuarantine(userId)
    }

    @Upsert suspend fun upsertDraft(entity: LongTermReviewDraftEntity)
    /**
     * Null when the user has no draft for that period.
     */
    @Query("SELECT * FROM long_term_review_draft WHERE userId=:userId AND periodId=:periodId LIMIT 1") suspend fun draft(userId: String, periodId: String): LongTermReviewDraftEntity?
    @Query("DELETE FROM long_term_review_draft WHERE userId=:userId AND periodId=:periodId") suspend fun deleteDraft(userId: String, periodId: String): Int

    /**
     * ABORT makes a second row with the same key throw rather than replace the pending one.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT) suspend fun insertReviewOutbox(entity: LongTermReviewOutboxEntity)
    @Query("SELECT * FROM long_term_review_outbox WHERE userId=:userId AND periodId=:periodId LIMIT 1") suspend fun outboxForPeriod(userId: String, periodId: String): LongTermReviewOutboxEntity?
    @Query("SELECT * FROM long_term_review_outbox WHERE userId=:userId ORDER BY createdAtEpochMillis, outboxId") suspend fun pendingOutbox(userId: String): List<LongTermReviewOutboxEntity>
    /**
     * Returns the number of rows changed, which is 0 when the outbox row no longer exists.
     */
    @Query("UPDATE long_term_review_outbox SET attemptCount=attemptCount+1, lastAttemptEpochMillis=:attemptedAt WHERE userId=:userId AND outboxId=:outboxId") suspend fun recordAttempt(userId: String, outboxId: String, attemptedAt: Long): Int
    /**
     * Returns the deleted row count, which the transactional methods require to be exactly 1.
     */
    @Query("DELETE FROM long_term_review_outbox WHERE userId=:userId AND outboxId=:outboxId") suspend fun deleteOutbox(userId: String, outboxId: String): Int

    @Upsert suspend fun upsertCanonical(entity: LongTermReviewCanonicalEntity)
    @Query("SELECT * FROM long_term_review_canonical WHERE userId=:userId AND periodId=:periodId LIMIT 1") suspend fun canonical(userId: String, periodId: String): LongTermReviewCanonicalEntity?
    @Query("DELETE FROM long_term_review_outbox WHERE userId=:userId") suspend fun deleteAccountOutbox(userId: String)
    @Query("DELETE FROM long_term_review_draft WHERE userId=:userId") suspend fun deleteAccountDrafts(userId: String)
    @Query("DELETE FROM long_term_review_canonical WHERE userId=:userId") suspend fun deleteAccountCanonical(userId: String)
    @Query("DELETE FROM long_term_review_quarantine WHERE userId=:userId") suspend fun deleteAccountQuarantine(userId: String)
}
