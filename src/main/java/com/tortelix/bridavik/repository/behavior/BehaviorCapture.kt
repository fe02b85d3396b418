package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * Local capture of daily check-ins and relapses, keyed by user id and submission id.
 */
interface BehaviorCapture {
    suspend fun beginRelapseCapture(command: RelapseCaptureStartCommand): RelapseCaptureDraftReceipt

    suspend fun captureDailyCheckin(command: DailyCheckinCaptureCommand): BehaviorCaptureReceipt

    suspend fun completePendingRelapse(
        userId: String,
        submissionId: String,
        completion: StoredQuestionnaireCompletion,
    ): RelapseCompletionResult

    /**
     * This is the default for implementations without an atomic card edit. It always throws, so
     * callers of the card-edit path need an implementation that overrides it.
     */
    suspend fun completePendingRelapseWithCardEdit(
        userId: String,
        submissionId: String,
        completion: StoredQuestionnaireCompletion,
        afterLocalWrites: (suspend () -> Unit)?,
    ): RelapseCompletionResult = throw IllegalStateException("Atomic historical card edit is unavailable")

    suspend fun correctRelapse(command: RelapseCorrectionCommand): BehaviorCaptureReceipt

    /**
     * Corrections follow the same rule: the default always throws IllegalStateException and never
     * calls afterLocalWrites.
     */
    suspend fun correctRelapseWithCardEdit(
        command: RelapseCorrectionCommand,
        afterLocalWrites: (suspend () -> Unit)?,
    ): BehaviorCaptureReceipt = throw IllegalStateException("Atomic historical event association is unavailable")

    suspend fun deleteRelapse(userId: String, submissionId: String): BehaviorCaptureReceipt

    suspend fun getLatestSyncState(userId: String, localDate: LocalDate): BehaviorSyncDisplayState?

    suspend fun getLegacyPendingRelapseSubmissionId(userId: String): String?

    suspend fun getRelapseState(userId: String, submissionId: String): RelapseLocalState?

    /**
     * This is observed per user and day, unlike observeSyncState, which takes only the request.
     */
    fun observeLatestSyncState(userId: String, localDate: LocalDate): Flow<BehaviorSyncDisplayState>

    fun observeSyncState(requestId: String): Flow<BehaviorSyncDisplayState?>
}
