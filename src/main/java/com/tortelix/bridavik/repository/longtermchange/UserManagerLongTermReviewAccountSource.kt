package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.utils.UserManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Adapts UserManager to LongTermReviewAccountSource; both members delegate directly to it.
 */
@Singleton
class UserManagerLongTermReviewAccountSource @Inject constructor(
    private val userManager: UserManager,
) : LongTermReviewAccountSource {
    /**
     * Fetched once at construction, so every reader shares this one flow instance.
     */
    override val userIdFlow = userManager.getUserIdFlow()

    override fun currentUserId(): String? = userManager.getCurrentUserId()
}
