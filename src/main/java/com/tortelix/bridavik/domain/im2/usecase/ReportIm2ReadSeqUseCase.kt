/*
 * Forwards a conversation's read sequence number to the repository.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository
import javax.inject.Inject

/**
 * 上报会话已读序号 UseCase
 */
class ReportIm2ReadSeqUseCase @Inject constructor(
    private val repository: Im2ConversationMessageRepository
) {
    /**
     * Returns Unit, so the caller learns of a failure only if reportReadSeq throws.
     */
    suspend operator fun invoke(conversationId: String, seq: Long) {
        repository.reportReadSeq(conversationId, seq)
    }
}
