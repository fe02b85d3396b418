/*
 * Produces a request and submission id pair for a relapse capture draft. It reuses the pair
 * already stored for this user and payload context, or creates lowercase ids, checks that they
 * differ, and persists them before returning.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorRelapseDraft

internal class RelapseCaptureDraftInvocation(
    private val capture: RoomDailyBehaviorCapture,
    private val command: RelapseCaptureStartCommand,
    private val payloadContextJson: String?,
) {
    /**
     * 生成或复用稳定草稿身份，request_id 与 submission_id 均转为小写。
     */
    suspend fun invoke(): RelapseCaptureDraftReceipt {
        val draftDao = capture.database.behaviorRelapseDraftDao()
        // A null payloadContextJson throws here, before any id is generated or stored.
        val existingDraft = draftDao.getByContext(
            command.userId,
            payloadContextJson!!,
        )
        // Reuse happens only when the stored JSON equals the requested one exactly; a null
        // existingDraft fails this check and falls through to creation.
        if (existingDraft?.payloadContextJson == payloadContextJson) {
            return RelapseCaptureDraftReceipt(
                requestId = existingDraft.requestId,
                submissionId = existingDraft.submissionId,
            )
        }

        val requestId = capture.requestIdProvider.create().lowercase()
        val submissionId = capture.submissionIdProvider.create().lowercase()
        // Equal ids after lowercasing throw IllegalArgumentException before anything is written.
        require(requestId != submissionId) { "request_id 与 submission_id 必须独立" }
        val draft = BehaviorRelapseDraft(
            requestId = requestId,
            submissionId = submissionId,
            userId = command.userId,
            payloadContextJson = payloadContextJson!!,
            createdAt = capture.clock.now(),
        )
        // The row is inserted only after both ids pass validation, so a rejected pair leaves no
        // draft behind.
        draftDao.insert(draft)
        return RelapseCaptureDraftReceipt(
            requestId = requestId,
            submissionId = submissionId,
        )
    }
}
