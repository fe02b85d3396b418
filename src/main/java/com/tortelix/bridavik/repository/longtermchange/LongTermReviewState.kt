/*
 * Pairs the canonical review with an optional draft and an in-flight request id, deriving pending
 * and conflict flags from them.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermReviewState(
    val canonical: ReviewCanonical,
    val draft: ReviewDraft?,
    val pendingRequestId: String?
) {
    val hasPendingCommand: Boolean get() = pendingRequestId != null

    /**
     * No draft means no conflict; episodes missing from canonical never conflict.
     */
    val hasConflict: Boolean
        get() = draft?.let { saved ->
            saved.baseRevision != canonical.revision ||
                saved.recoveryAnswers?.any { answer ->
                    val fact = canonical.recoveryAnswers.singleOrNull {
                        it.episode == answer.episode
                    }
                    fact != null && fact.factRevision != answer.expectedRevision
                } ?: false
        } ?: false
}
