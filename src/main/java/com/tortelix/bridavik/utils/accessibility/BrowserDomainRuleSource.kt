/*
 * Adapts a per-user stream of blocked domains into a stream of keyword sets. The whole set is
 * rebuilt through BrowserDomainKeywordSetBuilder on every emitted list, and the lookup function is
 * injected.
 */
package com.tortelix.bridavik.utils.accessibility

import com.tortelix.bridavik.repository.BlockedDomain
import com.tortelix.bridavik.service.vpn.DomainBlockRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class BrowserDomainRuleSource(
    private val observeDomains: (String) -> Flow<List<BlockedDomain>>,
) {
    fun observeKeywords(userId: String): Flow<Set<String>> {
        // A blank user id never reaches observeDomains; it yields one empty set.
        if (userId.isBlank()) {
            return flowOf(emptySet())
        }
        return observeDomains(userId).map { domains ->
            BrowserDomainKeywordSetBuilder.build(
                domains.map {
                    // The builder reads only the domain and the enabled flag, so the wildcard flag
                    // does not change the keywords.
                    DomainBlockRule(
                        it.domain,
                        it.isWildcard,
                        it.isEnabled,
                    )
                },
            )
        }
    }
}
