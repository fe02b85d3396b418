/*
 * Chooses between muting and unmuting one member through the repository and returns its Result as
 * is.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

/**
 * 禁言群成员 UseCase
 */
class Im2MuteMemberUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    suspend operator fun invoke(
        conversationId: String,
        memberId: String,
        duration: Int,
        unmute: Boolean = false
    ): Result<Unit> {
        // With unmute set, duration is never passed on: invoke(c, m, 600, true) calls
        // unmuteMember(c, m) only.
        return if (unmute) {
            repository.unmuteMember(conversationId, memberId)
        } else {
            repository.muteMember(conversationId, memberId, duration)
        }
    }
}
