/*
 * Injectable wrapper that forwards a join request for one group to the repository.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

/**
 * IM2 加入群聊
 */
class Im2JoinGroupUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    /**
     * Failure is carried in the returned Result rather than handled here, so callers must inspect
     * it.
     */
    suspend operator fun invoke(groupId: String): Result<Unit> {
        return repository.joinGroup(groupId)
    }
}
