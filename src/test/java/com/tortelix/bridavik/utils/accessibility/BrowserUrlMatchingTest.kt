/*
 * Checks how blocked-domain rules, turned into keywords by BrowserDomainRuleSource, steer
 * BrowserUrlCandidateSelector when it picks one URL among several candidates read from a browser.
 */
package com.tortelix.bridavik.utils.accessibility

import com.tortelix.bridavik.repository.BlockedDomain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class BrowserUrlMatchingTest {

    /**
     * Feeds the given rules through a one-shot flow and takes the first keyword set the source
     * emits for user-1.
     */
    private fun keywords(vararg domains: BlockedDomain): Set<String> = runBlocking {
        BrowserDomainRuleSource { flowOf(domains.toList()) }.observeKeywords("user-1").first()
    }

    @Test
    fun aBlockedDomainMatchesItsSiteButNotEverySiteOfItsTopLevelDomain() {
        // The wildcard rule is written in mixed case with a trailing dot, so the match asserted
        // below relies on neither counting.
        val blocked = keywords(
            BlockedDomain(1, "*.Sub.Example.COM.", isWildcard = true, isEnabled = true),
            BlockedDomain(2, "other.org", isWildcard = false, isEnabled = false),
        )

        // news.site.com shares only the top-level .com with the rule, so the example.com URL is
        // picked although it comes second.
        assertEquals(
            "https://www.example.com/page",
            BrowserUrlCandidateSelector.select(listOf("news.site.com", "https://www.example.com/page"), blocked),
        )
        // Nothing blocked among the candidates (a disabled rule doesn't count): the first one is taken.
        assertEquals("news.site.com", BrowserUrlCandidateSelector.select(listOf("news.site.com", "other.org"), blocked))
    }
}
