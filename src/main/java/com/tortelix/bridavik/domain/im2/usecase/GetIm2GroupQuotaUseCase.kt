/*
 * Injectable wrapper around the repository's group-quota lookup, callable like a function.
 */
package com.tortelix.bridavik.domain.im2.usecase

import com.tortelix.bridavik.domain.im2.repository.Im2Repository
import javax.inject.Inject

class GetIm2GroupQuotaUseCase @Inject constructor(
    private val repository: Im2Repository
) {
    /**
     * Takes no arguments, and the result type is whatever getGroupQuota returns.
     */
    suspend operator fun invoke() = repository.getGroupQuota()
}
