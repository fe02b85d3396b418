/*
 * Injectable wrapper that forwards a group id to the repository's group-detail lookup.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

class Im2GetGroupDetailUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    /**
     * The result type is inferred from getGroupDetail and passed back unchanged.
     */
    suspend operator fun invoke(groupId: String) = repository.getGroupDetail(groupId)
}
