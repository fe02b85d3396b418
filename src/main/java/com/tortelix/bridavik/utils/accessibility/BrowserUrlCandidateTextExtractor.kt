/*
 * Pulls URL or domain strings out of text read from a browser screen. Each regex match is stripped
 * of edge punctuation, kept if it has a scheme or a dot, and deduplicated in order. Only when no
 * match survives does it fall back to the text's first space-separated word, tested the same way.
 */
package com.tortelix.bridavik.utils.accessibility

import java.util.Locale

object BrowserUrlCandidateTextExtractor {
    /**
     * Matches either an http or https URL up to the next whitespace, or a dotted host ending in a
     * label of at least two letters with an optional path, ignoring case.
     */
    private val inlineUrlPattern =
        "(?i)(https?://[^\\s]+|(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}(?:/[^\\s]*)?)"
            .toRegex()

    fun extract(text: String): List<String> {
        val normalizedText = text.trim()
        if (normalizedText.isEmpty()) {
            return emptyList()
        }

        val inlineCandidates = inlineUrlPattern.findAll(normalizedText)
            .mapNotNull { match ->
                match.sanitizeMatch()
            }
            .filter(::looksLikeUrlOrDomain)
            .distinct()
            .toList()

        if (inlineCandidates.isNotEmpty()) {
            return inlineCandidates
        }

        val firstToken = normalizedText
            .takeFirstToken()
            .sanitize() ?: return emptyList()

        return listOf(firstToken).filter(::looksLikeUrlOrDomain)
    }

    private fun looksLikeUrlOrDomain(value: String): Boolean {
        val lower = value.lowercase(Locale.ROOT)
        val hasScheme = lower.startsWith("http://") || lower.startsWith("https://")
        // Regex matches hold no whitespace, so for them only the dot matters.
        val hasDomainSeparator = lower.contains(".") && !lower.contains(" ") && !lower.contains("\n")
        return hasScheme || hasDomainSeparator
    }

    private fun MatchResult.sanitizeMatch(): String? {
        return value
            .sanitize()
    }

    /**
     * This turns "example.com)," into "example.com"; opening brackets are not trimmed, and null
     * means nothing was left.
     */
    private fun String.sanitize(): String? {
        return trim()
            .trim(')', ']', '}', ',', ';', '"', '\'')
            .takeIf { it.isNotEmpty() }
    }

    private fun String.takeFirstToken(): String {
        val separatorIndex = indexOf(' ')
        // Only a space splits; tabs and newlines do not.
        return if (separatorIndex > 0) substring(0, separatorIndex) else this
    }
}
