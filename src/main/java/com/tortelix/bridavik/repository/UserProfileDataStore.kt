package com.tortelix.bridavik.repository

import android.content.Context
import android.util.Log
import com.tortelix.bridavik.datastore.UserProfile
import com.tortelix.bridavik.network.repository.AuthRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

@Singleton
class UserProfileDataStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val TAG = "UserProfileDataStore"
    }

    private val dataStore = context.userProfileDataStore

    /**
     * 用户档案流
     */
    val userProfileFlow: Flow<UserProfile> = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Log.e(TAG, "读取用户资料失败", exception)
                // A read IOException emits the default profile so collectors keep receiving
                // values; other errors still reach the collector.
                emit(UserProfile.getDefaultInstance())
            } else {
                throw exception
            }
        }

    /**
     * 保存用户档案（服务器返回的用户资料）
     */
    suspend fun saveUserProfile(profile: AuthRepository.UserProfile): Boolean {
        return try {
            dataStore.updateData { currentProfile ->
                currentProfile.toBuilder()
                    .applyServerProfile(profile)
                    .build()
            }
            true
        } catch (e: Exception) {
            // Failure returns false and is never thrown, so login can continue.
            Log.e(TAG, "保存用户资料失败，但不影响登录流程", e)
            false
        }
    }

    /**
     * 更新健康值
     */
    suspend fun updateHealthValue(healthValue: Int): Boolean {
        return try {
            // Building from the stored profile keeps every field except healthValue.
            dataStore.updateData { currentProfile ->
                currentProfile.toBuilder()
                    .setHealthValue(healthValue)
                    .build()
            }
            true
        } catch (e: Exception) {
            Log.e(TAG, "更新健康值失败", e)
            false
        }
    }

    /**
     * 获取当前用户资料
     */
    suspend fun getUserProfile(): UserProfile? {
        return try {
            // The data flow never completes, so take only the current value
            dataStore.data.first()
        } catch (e: Exception) {
            // This reads dataStore.data directly rather than userProfileFlow, so a read failure
            // yields null instead of the default profile.
            Log.e(TAG, "获取用户资料失败", e)
            null
        }
    }

    /**
     * 清除用户资料
     */
    suspend fun clearUserProfile() {
        try {
            dataStore.updateData { 
                UserProfile.getDefaultInstance()
            }
        } catch (e: Exception) {
            Log.e(TAG, "清除用户资料失败", e)
            // Unlike the other writes, a failure here is rethrown to the caller.
            throw e
        }
    }
}
