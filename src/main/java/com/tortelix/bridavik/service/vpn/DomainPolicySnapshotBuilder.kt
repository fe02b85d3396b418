/*
 * Turns domain block rules into a snapshot. Enabled rules are normalized and deduplicated, then
 * split into exact domains and leading-dot wildcard suffixes. The snapshot is stamped with a
 * content-hash version and the injected clock's time. The hash covers only the normalized rule
 * set, so rule sets that are equal after normalization get the same version whatever their input
 * order.
 */
package com.tortelix.bridavik.service.vpn

import java.security.MessageDigest

class DomainPolicySnapshotBuilder(
    private val now: () -> Long = { System.currentTimeMillis() },
) {
    fun build(rules: List<DomainBlockRule>): DomainPolicySnapshot {
        val normalized = rules
            .filter { it.enabled }
            .map(::normalize)
            .distinctBy { "${it.isWildcard}:${it.normalizedDomain}" }

        val exactDomains = normalized.filterNot { it.isWildcard }.map { it.normalizedDomain }.toSet()
        val wildcardSuffixes = normalized.filter { it.isWildcard }.map { it.normalizedDomain }.toSet()

        return DomainPolicySnapshot(
            version = buildVersion(normalized),
            generatedAt = now(),
            rules = normalized,
            normalizedExactDomains = exactDomains,
            normalizedWildcardDomains = wildcardSuffixes,
        )
    }

    private fun normalize(rule: DomainBlockRule): NormalizedDomainRule {
        // " *.Ads.com " becomes "*.ads.com". The wildcard branch then strips "*." and adds a
        // leading dot, giving ".ads.com".
        val domain = rule.domain.trim().lowercase().trim('.')
        // Wildcard rules are stored as a leading-dot suffix.
        val normalizedDomain = if (rule.isWildcard) {
            ".${domain.removePrefix("*.").removePrefix(".")}"
        } else {
            domain
        }

        return NormalizedDomainRule(
            originalDomain = rule.domain,
            normalizedDomain = normalizedDomain,
            isWildcard = rule.isWildcard,
        )
    }

    private fun buildVersion(rules: List<NormalizedDomainRule>): String {
        val digest = MessageDigest.getInstance("SHA-256")
        rules
            .sortedWith(compareBy({ it.normalizedDomain }, { it.isWildcard }))
            .forEach { rule ->
                digest.update(rule.normalizedDomain.toByteArray())
                digest.update(byteArrayOf(if (rule.isWildcard) 1 else 0))
            }
        // Rendered as 64 lowercase hex characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
