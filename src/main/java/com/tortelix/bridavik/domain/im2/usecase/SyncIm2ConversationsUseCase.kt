/*
 * Calls repository.sync() and returns its Result as is; this class adds no retry or error
 * handling.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

/**
 * 同步会话列表 UseCase
 */
class SyncIm2ConversationsUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    suspend operator fun invoke(): Result<Unit> {
        return repository.sync()
    }
}
