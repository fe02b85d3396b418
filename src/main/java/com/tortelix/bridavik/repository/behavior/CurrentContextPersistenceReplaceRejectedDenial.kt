/*
 * Replaces the pending denial with a retry for the same user and instance, and returns false
 * without changing anything when any check fails.
 */
package com.tortelix.bridavik.repository.behavior

internal suspend fun CurrentContextPersistence.replaceRejectedDenial(
    before: NextDecisionPendingBasisDenial,
    retry: NextDecisionPendingBasisDenial,
    session: PersonalizationSession,
): Boolean {
    if (
        retry.userId != session.userId
        || retry.userId != before.userId
        || retry.expectedInstanceId != before.expectedInstanceId
    ) return false
    if (!sessionAllowed(session)) return false
    // Fails when the stored pending denial is absent or differs from before.
    if (database.contextDao().pendingDenial(before.userId, before.expectedInstanceId) != before) return false
    database.contextDao().finishDenial(before.userId, before.requestId)
    database.contextDao().enqueueDenial(retry)
    return true
}
