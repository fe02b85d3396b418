package com.tortelix.bridavik.database

import java.net.URI
import java.util.Locale

/** Converts legacy blocked URL strings into normalized domain strings. */
object LegacyBlockedUrlMigrationMapper {
    private val schemeRegex = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://", RegexOption.DOT_MATCHES_ALL)
    private val domainRegex = Regex("^([a-z0-9]([a-z0-9\\-]*[a-z0-9])?\\.)+[a-z]{2,}$")

    fun normalizeDomain(rawUrl: String): String? {
        val trimmed = rawUrl.trim()
        if (trimmed.isEmpty()) return null

        val hostName = extractHost(trimmed)
            ?.lowercase(Locale.ROOT)
            ?.trim()
            ?.trim('.')
            .orEmpty()
        val host = hostName.removePrefix("www.")

        if (hostName.isBlank() || host.isBlank() || hostName.isIpLiteral() || !domainRegex.matches(host)) {
            return null
        }

        return host
    }

    private fun extractHost(input: String): String? {
        return parseUriHost(input) ?: parseAuthorityHost(input)
    }

    private fun parseUriHost(input: String): String? {
        val candidate = when {
            input.contains(schemeRegex) -> input
            else -> "https://$input"
        }
        // URI throws on illegal characters such as spaces and yields a null host for names like
        // "my_host.com"; either case falls through to parseAuthorityHost.
        return runCatching { URI(candidate).host }.getOrNull()?.takeIf { it.isNotBlank() }
    }

    private fun parseAuthorityHost(input: String): String? {
        // With no "://", substringAfter returns the whole input.
        val withoutScheme = input.substringAfter("://", input)
        val authority = withoutScheme
            .substringBefore('/')
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('@')

        if (authority.isBlank()) return null
        // A bracketed IPv6 host is returned without brackets and is then rejected by the colon
        // check.
        if (authority.startsWith("[")) {
            val closing = authority.indexOf(']')
            if (closing == -1) return null
            return authority.substring(1, closing)
        }

        val colonCount = authority.count { it == ':' }
        if (colonCount == 0) return authority
        if (colonCount == 1) {
            // Drop a numeric port suffix
            val port = authority.substringAfter(':')
            // "example.com:abc" is kept whole and later fails the domain pattern.
            return if (port.all { it.isDigit() }) authority.substringBefore(':') else authority
        }

        return authority
    }

    private fun String.isIpLiteral(): Boolean {
        return isIpv4Literal() || contains(':')
    }

    private fun String.isIpv4Literal(): Boolean {
        val parts = split('.')
        if (parts.size != 4) return false
        return parts.all { part ->
            val value = part.toIntOrNull()
            value != null && value in 0..255
        }
    }
}
