/*
 * Enqueues a denial unless it belongs to another user, the session is disallowed, or a different
 * denial is already pending; null means refused, true means inserted, false means the identical
 * row was already pending.
 */
package com.tortelix.bridavik.repository.behavior

internal suspend fun CurrentContextPersistence.enqueueDenialInserted(
    row: NextDecisionPendingBasisDenial,
    session: PersonalizationSession,
): Boolean? {
    if (row.userId != session.userId) return null
    if (!sessionAllowed(session)) return null
    val pending = database.contextDao().pendingDenial(row.userId, row.expectedInstanceId)
    if (pending != null && pending != row) return null
    if (pending == null) database.contextDao().enqueueDenial(row)
    return pending == null
}
