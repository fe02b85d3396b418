/*
 * Rechecks that the user's active session, the stored-context persistence and the resolved source
 * still match what was expected. Only if all of them match does it withdraw the insight's basis at
 * the accepted result's receivedAt time.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult

internal suspend fun saveBasisDenialSaved(
    lifecycle: RoomBehaviorEpisodeLifecycle,
    request: NextDecisionPendingBasisDenial,
    expected: ExpectedBasisDenial,
    resolved: ResolvedLifecycleSource,
    result: NextDecisionBasisDenialResult.Accepted,
): Boolean {
    if (lifecycle.activeContextSession(request.userId) != expected.session) return false
    val persistence = lifecycle.currentContexts ?: return false
    if (!persistence.sessionAllowed(expected.session)) return false
    if (lifecycle.sourceResolver.resolve(expected.source) != resolved) return false
    // This is reached only after every check passes, so a false return means nothing was
    // withdrawn.
    lifecycle.basisWithdrawal.withdraw(request.userId, request.insightId, result.receivedAt)
    return true
}
