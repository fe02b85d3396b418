package com.tortelix.bridavik.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.tortelix.bridavik.datastore.UserProfile
import com.tortelix.bridavik.network.repository.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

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

/**
 * 持久化优先使用 [AuthRepository.UserProfile.avatarUrl]；否则使用与 protectedAvatarUrl 不同的 avatar。
 */
fun AuthRepository.UserProfile.stableAvatarForPersistence(): String? {
    // A blank avatarUrl yields null without falling back to avatar: avatarUrl "" gives null, and
    // avatar is ignored. Only a null avatarUrl lets a distinct avatar be used.
    return (avatarUrl ?: avatar?.takeIf { it != protectedAvatarUrl })
        ?.takeIf { it.isNotBlank() }
}
