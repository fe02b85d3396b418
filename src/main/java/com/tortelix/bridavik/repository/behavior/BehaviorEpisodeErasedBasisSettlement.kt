/*
 * Withdraws the personal basis behind a decision record when the denial's source still resolves to
 * the given source.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionPersonalBasis
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord

internal suspend fun RoomBehaviorEpisodeLifecycle.settleErasedBasisIfResolved(
    denial: ExpectedBasisDenial,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    basis: NextDecisionPersonalBasis,
): Boolean {
    // A changed resolution withdraws nothing and returns false.
    if (sourceResolver.resolve(denial.source) != source) return false
    basisWithdrawal.withdraw(
        record.instance.userId,
        basis.outcomes.insightId,
        clock.now(),
    )
    return true
}
