/*
 * Turns ISO-8601 date-time strings carrying a zone or offset into short "time ago" labels. Labels
 * come in Chinese, in compact English, or in a forum style that switches to a plain date after a
 * week. Each function parses the text, takes the whole seconds elapsed until now and picks a
 * bucket by threshold. Text that fails to parse is logged and returned unchanged.
 */
package com.tortelix.bridavik.utils

import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * 时间格式化工具类
 * 将 ISO 时间字符串转换为相对时间显示
 */
object TimeFormatUtils {

    /**
     * 将 ISO 8601 时间字符串转换为相对时间
     * @return 相对时间字符串，如 "38分钟前"、"3小时前"、"2天前"；解析失败时返回原字符串
     */
    fun String.toRelativeTime(): String {
        return try {
            val zonedDateTime = ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
            val duration = Duration.between(zonedDateTime.toInstant(), Instant.now())

            // Duration seconds are whole and negative for future times, so any future instant
            // lands in the first bucket.
            val seconds = duration.seconds

            // Buckets use integer division with a 30-day month and a 365-day year. For example,
            // 5000 s gives 5000/3600 = 1, so "1小时前". Ten days (864000 s) gives 864000/604800 = 1,
            // so "1周前".
            when {
                seconds < 60 -> "刚刚"
                seconds < 3600 -> "${seconds / 60}分钟前"
                seconds < 86400 -> "${seconds / 3600}小时前"
                seconds < 604800 -> "${seconds / 86400}天前"
                seconds < 2592000 -> "${seconds / 604800}周前"
                seconds < 31536000 -> "${seconds / 2592000}月前"
                else -> "${seconds / 31536000}年前"
            }
        } catch (e: DateTimeParseException) {
            android.util.Log.w("TimeFormatUtils", "Failed to parse relative time", e)
            this
        }
    }

    /**
     * 将 ISO 8601 时间字符串转换为英文相对时间
     * @return 相对时间字符串，如 "38m"、"3h"、"2d"；解析失败时返回原字符串
     */
    fun String.toRelativeTimeEnglish(): String {
        return try {
            val zonedDateTime = ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
            val duration = Duration.between(zonedDateTime.toInstant(), Instant.now())

            val seconds = duration.seconds

            // Same thresholds as the Chinese version. For example, 40 days (3456000 s) gives
            // 3456000/2592000 = 1, so "1mo".
            when {
                seconds < 60 -> "now"
                seconds < 3600 -> "${seconds / 60}m"
                seconds < 86400 -> "${seconds / 3600}h"
                seconds < 604800 -> "${seconds / 86400}d"
                seconds < 2592000 -> "${seconds / 604800}w"
                seconds < 31536000 -> "${seconds / 2592000}mo"
                else -> "${seconds / 31536000}y"
            }
        } catch (e: DateTimeParseException) {
            android.util.Log.w("TimeFormatUtils", "Failed to parse English relative time", e)
            this
        }
    }

    /**
     * 将 ISO 8601 时间字符串转换为论坛风格的相对时间
     * @return 相对时间字符串，如 "刚刚"、"2分钟前"、"3小时前"、"2天前"，或 yyyy-MM-dd 格式的日期
     */
    fun String.toForumRelativeTime(): String {
        return try {
            val zonedDateTime = ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
            val duration = Duration.between(zonedDateTime.toInstant(), Instant.now())

            val seconds = duration.seconds

            // Up to 7 days the labels match toRelativeTime. From 604800 s on, the date is
            // formatted in the offset carried by the input string, not the device's zone.
            when {
                seconds < 60 -> "刚刚"
                seconds < 3600 -> "${seconds / 60}分钟前"
                seconds < 86400 -> "${seconds / 3600}小时前"
                seconds < 604800 -> "${seconds / 86400}天前"
                else -> {
                    // 超过7天显示日期
                    zonedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                }
            }
        } catch (e: DateTimeParseException) {
            android.util.Log.w("TimeFormatUtils", "Failed to parse forum relative time", e)
            this
        }
    }

    /**
     * The same relative time, for callers that pass the time string as an argument.
     */
    @JvmName("forumRelativeTimeOf")
    fun toForumRelativeTime(time: String): String = time.toForumRelativeTime()
}
