/*
 * Top-level helpers that turn identifiers and release attributes into values for the health
 * report: a hashed install fingerprint, a normalized manufacturer and a rollout stage label.
 */
@file:JvmName("AnalyticsQueueHealthReporterKt")

package com.tortelix.bridavik.analytics.queue

import java.security.MessageDigest

/** 返回 appKey 与匿名 ID 的 SHA-256 十六进制摘要，不保留明文。 */
fun anonymousInstallationFingerprint(appKey: String, anonymousId: String): String =
    MessageDigest.getInstance("SHA-256")
        .digest("${appKey}:$anonymousId".toByteArray())
        .joinToString("") { "%02x".format(it) }

/**
 * For example, "  Foo Bar! " becomes "foo_bar_". The result is capped at 64 characters, and an
 * empty input gives "unknown".
 */
fun normalizeManufacturer(value: String): String =
    value.trim().lowercase()
        .replace(Regex("[^a-z0-9._-]"), "_")
        .take(64)
        .ifBlank { "unknown" }

fun rolloutStage(releaseQa: Boolean, foregroundRolloutPercentage: Int): String = when {
    // The QA flag wins over any percentage.
    releaseQa -> "releaseqa"
    // Only these four percentages keep their own label, so 10 or 0 give "off".
    foregroundRolloutPercentage in setOf(5, 25, 50, 100) -> foregroundRolloutPercentage.toString()
    else -> "off"
}
