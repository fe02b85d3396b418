/*
 * Picks which URL candidate read from a browser to act on, preferring the first one that matches a
 * blocked keyword.
 */
package com.tortelix.bridavik.utils.accessibility

object BrowserUrlCandidateSelector {
    fun select(candidates: List<String>, blockedKeywords: Set<String>): String? {
        if (candidates.isEmpty()) {
            return null
        }
        if (blockedKeywords.isEmpty()) {
            return candidates.first()
        }

        // A candidate matches when any of its tokens contains any keyword, ignoring case; for
        // example, the token "news.example.com" contains "example.com".
        val blockedCandidate = candidates.firstOrNull { candidate ->
            val candidateTokens = BrowserUrlTextMatcher.buildCandidateTokens(candidate)
            blockedKeywords.any { blocked ->
                candidateTokens.any { token -> token.contains(blocked, ignoreCase = true) }
            }
        }
        // With no match the first candidate wins, so a non-empty list never gives null.
        return blockedCandidate ?: candidates.first()
    }
}
