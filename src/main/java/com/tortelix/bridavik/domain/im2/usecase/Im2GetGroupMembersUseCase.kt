/*
 * Forwards paged group-member requests to the repository and supplies defaults when callers leave
 * out paging arguments.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

class Im2GetGroupMembersUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    /**
     * Defaults are 50 members per call and a null cursor, passed unchanged to getGroupMembers.
     */
    suspend operator fun invoke(
        groupId: String,
        limit: Int = 50,
        cursor: String? = null
    ) = repository.getGroupMembers(groupId, limit, cursor)
}
