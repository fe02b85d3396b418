package com.tortelix.bridavik.utils

import com.tortelix.bridavik.repository.UserPreferencesRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Pass-through to UserPreferencesRepository; both flows are taken once at construction and shared
 * by every injection of this singleton.
 */
@Singleton
class UserManager @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {
    
    /**
     * 获取用户ID流
     */
    val userIdFlow: Flow<String> = userPreferencesRepository.userIdFlow

    /** Callers also read it as getUserIdFlow(); an empty id means nobody is signed in. */
    @JvmName("userIdFlowOf")
    fun getUserIdFlow(): Flow<String> = userIdFlow
    
    /**
     * 获取授权令牌流
     */
    val authTokenFlow: Flow<String?> = userPreferencesRepository.authTokenFlow
    
    /**
     * 获取当前用户ID
     */
    fun getCurrentUserId(): String {
        return userPreferencesRepository.getCurrentUserId()
    }

    /** The same id, read as a property. */
    @get:JvmName("currentUserIdValue")
    val currentUserId: String get() = getCurrentUserId()
    
    /**
     * 清除用户登录信息
     */
    suspend fun clearUserLogin() {
        userPreferencesRepository.clearUserLogin()
    }
}
