package com.tortelix.bridavik.repository

import android.util.Log
import com.tortelix.bridavik.analytics.AnalyticsFact
import com.tortelix.bridavik.analytics.AnalyticsRecorder
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao
import com.tortelix.bridavik.database.entities.DnsBlockedDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.net.URI

/**
 * 拦截域名仓库（DNS 网站拦截）
 */
class DnsBlockedDomainRepository(
    private val dao: DnsBlockedDomainDao,
    private val analytics: AnalyticsRecorder? = null,
) {

    /**
     * Needs one or more labels that neither start nor end with a hyphen, then a letters-only
     * suffix of two or more; "example.com" matches, "localhost" does not. It is lowercase-only,
     * which holds because input is lowercased first.
     */
    private val domainRegex = Regex(
        "^([a-z0-9]([a-z0-9\\-]*[a-z0-9])?\\.)+[a-z]{2,}$"
    )

    companion object {
        private const val LOG_TAG = "WebsiteBlockReporting"
        private val SCHEME_REGEX = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://")
    }

    data class NormalizedDomainInput(
        val domain: String,
        val isWildcard: Boolean,
    )

    /**
     * URI parsing comes first; the manual authority split runs only when URI throws or yields a
     * blank or null host.
     */
    private fun extractHost(rawInput: String): String? {
        val value = rawInput.trim()
        if (value.isEmpty()) return null

        val uriHost = parseUriHost(value)
        if (uriHost != null) return uriHost

        return parseAuthorityHost(value)
    }

    private fun isIpv4Literal(value: String): Boolean {
        val parts = value.split('.')
        return parts.size == 4 && parts.all { part ->
            part.toIntOrNull()?.let { it in 0..255 } == true
        }
    }

    private fun isIpLiteral(value: String): Boolean {
        if (isIpv4Literal(value)) return true
        // Any colon counts as an IPv6 literal, since host:port forms have already had their port
        // removed.
        if (value.contains(':')) return true
        return false
    }

    private fun normalizeDomainInput(input: String): NormalizedDomainInput? {
        val rawInput = input.trim()
        // The "*." prefix is removed before host extraction and added back when the result is
        // built.
        val isWildcard = rawInput.startsWith("*.")
        val host = extractHost(
            if (isWildcard) rawInput.removePrefix("*.")
            else rawInput
        )

        val normalizedHost = host?.lowercase()?.trim()?.trim('.').orEmpty()
        val domain = if (isWildcard) normalizedHost else normalizedHost.removePrefix("www.")

        if (rawInput.isEmpty() || normalizedHost.isBlank() || isIpLiteral(normalizedHost) || domain.isBlank()) {
            return null
        }

        return NormalizedDomainInput(
            domain = if (isWildcard) "*.$domain" else domain,
            isWildcard = isWildcard,
        )
    }

    private fun parseAuthorityHost(rawInput: String): String? {
        val value = rawInput
            .substringAfter("://", rawInput)
            .substringBefore('/')
            .substringBefore('?')
            .substringBefore('#')
            .substringAfter('@')
        // The colon count separates host:port (one colon) from unbracketed IPv6 (several colons),
        // which is returned whole.
        val colonCount = value.count { it == ':' }

        return when {
            value.isBlank() -> null
            // Bracketed IPv6 host; without a closing bracket there is no host
            value.startsWith("[") -> value
                .substring(1)
                .substringBefore(']')
                .takeIf { ']' in value }
            colonCount == 0 -> value
            colonCount == 1 -> {
                val port = value.substringAfter(':')
                // "host:8080" gives "host", but "host:abc" is returned unchanged.
                if (port.all { it.isDigit() }) value.substringBefore(':') else value
            }
            else -> value
        }
    }

    private fun parseUriHost(rawInput: String): String? {
        val value = if (SCHEME_REGEX.containsMatchIn(rawInput)) {
            rawInput
        } else {
            "https://$rawInput"
        }
        return runCatching { URI(value).host }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
    }

    private fun recordAddedDomain(input: NormalizedDomainInput) {
        try {
            analytics?.record(
                AnalyticsFact.WebsiteBlockRuleAdded(
                    domain = input.domain,
                    isWildcard = input.isWildcard,
                ),
            )
        } catch (e: RuntimeException) {
            Log.w(LOG_TAG, "Domain report capture failed")
        }
    }

    fun getAllDomains(userId: String): Flow<List<BlockedDomain>> {
        return dao.getAllDomains(userId).map { list -> list.map { it.toBlockedDomain() } }
    }

    fun getDomainCount(userId: String): Flow<Int> = dao.getDomainCount(userId)

    suspend fun getEnabledDomains(userId: String): List<BlockedDomain> {
        return dao.getEnabledDomains(userId).map { it.toBlockedDomain() }
    }

    suspend fun addDomain(userId: String, domain: String): Result<Long> {
        val normalized = normalizeDomainInput(domain)
            ?: return Result.failure(IllegalArgumentException("域名格式无效"))

        return runCatching {
            val id = dao.insert(
                DnsBlockedDomain(
                    userId = userId,
                    domain = normalized.domain,
                    isWildcard = normalized.isWildcard,
                )
            )
            // This runs only after insert returns, so a throwing insert skips analytics and
            // becomes a failed Result.
            recordAddedDomain(normalized)
            id
        }
    }

    suspend fun deleteDomain(userId: String, id: Long): Result<Unit> = runCatching {
        dao.deleteById(userId, id)
    }

    suspend fun deleteAll(userId: String): Result<Unit> = runCatching {
        dao.deleteAllByUserId(userId)
    }

    /**
     * Unlike the other writes, this takes no userId and lets DAO exceptions propagate.
     */
    suspend fun toggleEnabled(id: Long, enabled: Boolean) {
        dao.setEnabled(id, enabled)
    }

    fun validateDomain(input: String): String? {
        val normalized = normalizeDomainInput(input)
        val domainPart = normalized
            ?.let { if (it.isWildcard) it.domain.removePrefix("*.") else it.domain }
            .orEmpty()

        // The order sets priority: empty input, then normalization failure, then length, then
        // label syntax. The 253 limit counts the "*." prefix, while the regex checks the domain
        // without it.
        return when {
            input.trim().isEmpty() -> "域名不能为空"
            normalized == null -> "域名格式无效"
            normalized.domain.length > 253 -> "域名过长"
            !domainPart.matches(domainRegex) -> "域名格式无效"
            else -> null
        }
    }
}

fun DnsBlockedDomain.toBlockedDomain(): BlockedDomain {
    return BlockedDomain(
        id = id,
        domain = domain,
        isWildcard = isWildcard,
        isEnabled = isEnabled,
    )
}
