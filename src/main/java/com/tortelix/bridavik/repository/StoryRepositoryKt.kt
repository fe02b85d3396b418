/*
 * Copies a StoryFile's metadata together with downloaded text into a StoryContentResponse, and
 * decides on the client side whether a protected URL's expiry time has passed.
 */
@file:JvmName("StoryRepositoryKt")

package com.tortelix.bridavik.repository

import com.tortelix.bridavik.data.models.StoryContentResponse
import com.tortelix.bridavik.data.models.StoryFile

import java.time.Instant

internal fun StoryFile.toContentResponse(content: String): StoryContentResponse =
    StoryContentResponse(
        id = id,
        collectionId = collectionId,
        title = title,
        artist = artist,
        fileName = fileName,
        textLength = textLength,
        content = content,
        playOrder = playOrder,
        createdAt = createdAt
    )

/**
 * 客户端侧保护 URL 过期判定：过期时间为空或无法解析时视为未过期。
 */
fun isProtectedUrlExpired(
    protectedUrlExpiresAt: String?,
    now: Instant = Instant.now()
): Boolean {
    // A null or blank expiry means not expired.
    val expiresAt = protectedUrlExpiresAt?.takeIf { it.isNotBlank() } ?: return false
    val expiry = try {
        // Instant.parse expects ISO-8601 instant text in UTC. Any failure returns false.
        Instant.parse(expiresAt)
    } catch (e: Throwable) {
        // 无法解析视为未过期
        return false
    }
    // An expiry equal to now already counts as expired. If both are the same instant, isAfter is
    // false, so the result is true.
    return !expiry.isAfter(now)
}
