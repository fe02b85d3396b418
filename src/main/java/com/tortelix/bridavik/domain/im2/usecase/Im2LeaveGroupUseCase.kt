/*
 * Injectable wrapper that forwards a leave request for one group to the repository.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

/**
 * IM2 退出群聊
 */
class Im2LeaveGroupUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    /**
     * The repository's Result is returned as is, so success or failure is decided entirely there.
     */
    suspend operator fun invoke(groupId: String): Result<Unit> {
        return repository.leaveGroup(groupId)
    }
}
