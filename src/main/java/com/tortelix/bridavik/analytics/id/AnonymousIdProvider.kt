/*
 * Holds the analytics anonymous ID as a random UUID string in AppPreferences; both methods write
 * there, so later reads see the last value written.
 */
package com.tortelix.bridavik.analytics.id

import com.tortelix.bridavik.utils.preferences.AppPreferences
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 管理埋点使用的匿名标识（UUID）。
 *
 * 首次生成后持久化到 AppPreferences。
 */
@Singleton
class AnonymousIdProvider @Inject constructor(
    private val appPreferences: AppPreferences
) {

    /**
     * 获取或生成匿名 ID。
     *
     * 首次调用生成 UUID 并存入 AppPreferences；
     * 后续调用直接返回已存储的值。
     */
    fun getOrCreate(): String {
        val existing = appPreferences.analyticsAnonymousId
        // An empty or whitespace-only stored value counts as absent and is replaced.
        if (!existing.isBlank()) {
            return existing
        }
        val newId = UUID.randomUUID().toString()
        appPreferences.analyticsAnonymousId = newId
        return newId
    }

    /**
     * 注销成功后轮换匿名 ID：生成新 UUID 并覆盖持久化值。
     */
    fun rotateAfterAccountDeletion(): String {
        // The old value is not checked; later getOrCreate calls return this new ID.
        val newId = UUID.randomUUID().toString()
        appPreferences.analyticsAnonymousId = newId
        return newId
    }
}
