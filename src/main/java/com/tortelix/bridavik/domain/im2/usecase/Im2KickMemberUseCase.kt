/*
 * Forwards a request to remove one member from a group to the repository.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

class Im2KickMemberUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    /**
     * Arguments go in the order group id, then target user id. Any failure comes back inside the
     * Result unchanged.
     */
    suspend operator fun invoke(groupId: String, targetUserId: String): Result<Unit> {
        return repository.kickMember(groupId, targetUserId)
    }
}
