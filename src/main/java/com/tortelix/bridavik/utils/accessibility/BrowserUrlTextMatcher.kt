package com.tortelix.bridavik.utils.accessibility

import java.util.Locale

object BrowserUrlTextMatcher {
    fun buildCandidateTokens(raw: String): List<String> {
        val tokens = mutableSetOf<String>()

        normalizeUrlKeyword(raw)?.let {
            tokens.add(it)
            val baseDomain = it.substringBefore('/').substringBeforeLast('.').substringAfterLast('.')
            if (baseDomain.length > 1) {
                tokens.add(baseDomain)
            }
        }

        val targetBarText = raw.trim()
            .lowercase(Locale.ROOT)
            .takeFirstToken()
        if (targetBarText.isNotEmpty()) {
            val cleaned = targetBarText
                .removePrefix("http://")
                .removePrefix("https://")
                .removePrefix("www.")
                .removeSuffix("/")
            if (cleaned.isNotEmpty()) {
                tokens.add(cleaned)
            }
        }

        return tokens.toList()
    }

    private fun normalizeUrlKeyword(raw: String): String? {
        if (raw.isBlank()) {
            return null
        }
        val value = raw.trim()
            .lowercase(Locale.ROOT)
            .removePrefix("http://")
            .removePrefix("https://")
            .removePrefix("www.")
            .removeSuffix("/")
            .takeFirstToken()
            .let {
                // 仅在 '?' 不位于开头时截掉查询参数
                val queryIndex = it.indexOf('?')
                if (queryIndex > 0) it.substring(0, queryIndex) else it
            }
        return value.takeIf { it.isNotEmpty() }
    }

    private fun String.takeFirstToken(): String {
        val separatorIndex = indexOf(' ')
        // A space at index 0 leaves the whole string unsplit.
        return if (separatorIndex > 0) substring(0, separatorIndex) else this
    }
}
