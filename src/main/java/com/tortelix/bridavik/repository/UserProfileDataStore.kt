package com.tortelix.bridavik.repository

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.tortelix.bridavik.datastore.UserProfile
import com.tortelix.bridavik.network.repository.AuthRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
                // Another account's cached profile (logout keeps it) is no base for this one's.
                val base = if (currentProfile.userId == profile.userId) currentProfile else UserProfile.getDefaultInstance()
                base.toBuilder()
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

/**
 * SupervisorJob stops one failed child coroutine from cancelling the DataStore scope.
 */
val Context.userProfileDataStore: DataStore<UserProfile> by dataStore(
    fileName = "user_profile.pb",
    serializer = UserProfileSerializer,
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)

/**
 * 将服务端计数字段写入构建器（负数忽略）。
 */
private fun applyServerCounters(
    builder: UserProfile.Builder,
    profile: AuthRepository.UserProfile
) {
    // A null or negative counter leaves the stored value as is: age -1 keeps the previous age.
    profile.age?.takeIf { it >= 0 }?.let { builder.age = it }
    profile.healthValue?.takeIf { it >= 0 }?.let { builder.healthValue = it }
    profile.pornFreeUninterrupted?.takeIf { it >= 0 }?.let { builder.pornFreeUninterrupted = it }
    profile.pornFreeTotal?.takeIf { it >= 0 }?.let { builder.pornFreeTotal = it }
    profile.masturbationFreeUninterrupted?.takeIf { it >= 0 }?.let {
        builder.masturbationFreeUninterrupted = it
    }
    profile.masturbationFreeTotal?.takeIf { it >= 0 }?.let { builder.masturbationFreeTotal = it }
}

/**
 * 将展示字段（昵称、简介等）写入构建器，空白值忽略。
 */
private fun applyServerTextFields(
    builder: UserProfile.Builder,
    profile: AuthRepository.UserProfile
) {
    profile.nickName?.takeIf { it.isNotBlank() }?.let { builder.nickName = it }
    profile.biography?.takeIf { it.isNotBlank() }?.let { builder.biography = it }
    profile.birthday?.takeIf { it.isNotBlank() }?.let { builder.birthday = it }
    profile.gender?.takeIf { it.isNotBlank() }?.let { builder.gender = it }
    profile.location?.takeIf { it.isNotBlank() }?.let { builder.location = it }
    profile.createdAt?.takeIf { it.isNotBlank() }?.let { builder.createdAt = it }
}

internal fun applyServerProfile(
    builder: UserProfile.Builder,
    profile: AuthRepository.UserProfile
): UserProfile.Builder {
    // userId is always overwritten; every other field is copied only when present and valid, so
    // absent values keep what the builder already holds.
    builder.userId = profile.userId
    applyServerTextFields(builder, profile)
    profile.stableAvatarForPersistence()?.let { builder.avatar = it }
    applyServerCounters(builder, profile)
    return builder
}

@JvmName("applyServerProfileTo")
internal fun UserProfile.Builder.applyServerProfile(profile: AuthRepository.UserProfile): UserProfile.Builder =
    applyServerProfile(this, profile)

/**
 * 持久化优先使用 [AuthRepository.UserProfile.avatarUrl]；否则使用与 protectedAvatarUrl 不同的 avatar。
 */
fun AuthRepository.UserProfile.stableAvatarForPersistence(): String? {
    // A blank avatarUrl yields null without falling back to avatar: avatarUrl "" gives null, and
    // avatar is ignored. Only a null avatarUrl lets a distinct avatar be used.
    return (avatarUrl ?: avatar?.takeIf { it != protectedAvatarUrl })
        ?.takeIf { it.isNotBlank() }
}
