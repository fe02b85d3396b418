/*
 * Reads the enabled domains matching the query from the repository and maps each row to a
 * DomainBlockRule in the same order, copying its wildcard and enabled flags unchanged.
 */
package com.tortelix.bridavik.service.vpn

import com.tortelix.bridavik.repository.DnsBlockedDomainRepository

/**
 * 将 [DnsBlockedDomainRepository] 适配为 [DomainRuleSource] 的实现。
 */
class RepositoryDomainRuleSource(
    private val repository: DnsBlockedDomainRepository,
) : DomainRuleSource {
    override suspend fun getDomainRules(query: String): List<DomainBlockRule> {
        return repository.getEnabledDomains(query).map { domain ->
            DomainBlockRule(
                domain = domain.domain,
                isWildcard = domain.isWildcard,
                enabled = domain.isEnabled,
            )
        }
    }
}
