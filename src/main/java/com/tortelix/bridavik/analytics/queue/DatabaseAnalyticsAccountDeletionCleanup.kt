/*
 * Wipes analytics state after an account is deleted: it blocks uploads, prepares the outbox owner,
 * cancels scheduled uploads, clears the queue and upload policy, and rotates the anonymous id.
 * Uploads are unblocked only as the last step.
 */
package com.tortelix.bridavik.analytics.queue

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DatabaseAnalyticsAccountDeletionCleanup @Inject constructor(
    private val deliveryScheduler: AnalyticsDeliveryWorkScheduler,
    private val uploadGate: AnalyticsUploadGate,
    private val owner: AnalyticsOutboxOwner,
    private val uploadPolicy: AnalyticsUploadPolicyState,
    private val anonymousIdProvider: AnonymousIdProvider
) : AnalyticsAccountDeletionCleanup {
    override suspend fun clearPendingAfterAccountDeletion() {
        try {
            uploadGate.blockUploads()
            owner.prepareForAccountDeletion()
            deliveryScheduler.cancelPendingUploads()
            uploadGate.clearQueue()
            // check throws IllegalStateException when the policy clear returns false, so a failed
            // clear also goes to the retry path below.
            check(uploadPolicy.clearAfterAccountDeletion()) {
                "Failed to clear analytics upload policy"
            }
            anonymousIdProvider.rotateAfterAccountDeletion()
            // If any earlier step throws, this is skipped and the block stays in force.
            uploadGate.unblockUploads()
        } catch (e: Exception) {
            // Schedules a cleanup retry before rethrowing, so the caller still sees the failure.
            deliveryScheduler.ensureAccountDeletionCleanupScheduled()
            throw e
        }
    }

    /**
     * Runs the same steps without cancelling uploads or scheduling another retry, so a failure
     * here goes straight to the caller.
     */
    override suspend fun retryPendingAccountDeletionCleanup() {
        uploadGate.blockUploads()
        owner.prepareForAccountDeletion()
        uploadGate.clearQueue()
        check(uploadPolicy.clearAfterAccountDeletion()) {
            "Failed to clear analytics upload policy"
        }
        anonymousIdProvider.rotateAfterAccountDeletion()
        uploadGate.unblockUploads()
    }
}
