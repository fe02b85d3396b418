/*
 * Adapts UserManager to LongTermReviewAccountSource by passing its user-id flow and current user
 * id straight through.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.utils.UserManager

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import javax.inject.Singleton

@Singleton
class UserManagerLongTermReviewAccountSource @Inject constructor(
    private val userManager: UserManager,
) : LongTermReviewAccountSource {
    /**
     * Read once at construction, so every getUserIdFlow call returns this same flow instance.
     */
    private val userIdFlow = userManager.userIdFlow

    override fun getUserIdFlow(): Flow<String?> = userIdFlow

    override fun currentUserId(): String? = userManager.getCurrentUserId()
}
