/*
 * Hands back the repository's observation of all conversations; invoke takes no filter and is not
 * suspend.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

/**
 * 观察会话列表 UseCase
 */
class ObserveIm2ConversationsUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    operator fun invoke() = repository.observeAllConversations()
}
