/*
 * Exposes the store's dirty-flag consumption for one conversation as an injectable callable.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2AnnouncementInvalidationStore
import javax.inject.Inject

/**
 * 消费该会话的公告过期标记，返回 store 的结果。
 */
class ConsumeIm2AnnouncementInvalidationUseCase @Inject constructor(
    private val store: Im2AnnouncementInvalidationStore
) {
    /**
     * Any consuming side effect, and what repeat calls return, is decided by the store, not here.
     */
    operator fun invoke(conversationId: String): Boolean {
        return store.consumeDirty(conversationId)
    }
}
