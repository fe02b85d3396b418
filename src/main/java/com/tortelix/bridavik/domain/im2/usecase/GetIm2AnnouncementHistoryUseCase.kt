/*
 * Injectable wrapper that forwards paged announcement-history requests for a group to the
 * repository.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

class GetIm2AnnouncementHistoryUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    /**
     * Defaults are 20 items and a null cursor. The return type is inferred from
     * getAnnouncementHistory, so changing it there changes it here.
     */
    suspend operator fun invoke(
        groupId: String,
        limit: Int = 20,
        cursor: String? = null
    ) = repository.getAnnouncementHistory(groupId, limit, cursor)
}
