/*
 * Single-call wrapper that forwards a group id to the repository's latest-announcement lookup.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

/** 拉群当前最新公告。 */
class GetIm2LatestAnnouncementUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    /**
     * The return type is inferred from the repository, and nothing is filtered or cached here.
     */
    suspend operator fun invoke(groupId: String) = repository.getLatestAnnouncement(groupId)
}
