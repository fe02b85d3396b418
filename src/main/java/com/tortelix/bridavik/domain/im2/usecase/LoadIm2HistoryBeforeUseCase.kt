/*
 * Fetches a page of older messages in one conversation through the repository and returns its
 * Result unchanged.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.model.Im2HistoryLoadResult
import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

/**
 * 加载更早的历史消息 UseCase
 */
class LoadIm2HistoryBeforeUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    /**
     * limit defaults to 50; all three arguments reach loadHistoryBefore unchanged.
     */
    suspend operator fun invoke(
        conversationId: String,
        beforeTime: Long,
        limit: Int = 50
    ): Result<Im2HistoryLoadResult> {
        return repository.loadHistoryBefore(conversationId, beforeTime, limit)
    }
}
