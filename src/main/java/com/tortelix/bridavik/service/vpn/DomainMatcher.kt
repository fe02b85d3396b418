/*
 * Decides blocking by checking a lowercased name and each of its parent suffixes against two sets
 * rebuilt on each load. loadDomainRules swaps in a fresh volatile Snapshot, so isBlocked reads one
 * consistent pair without locking.
 */
package com.tortelix.bridavik.service.vpn

import com.tortelix.bridavik.database.entities.DnsBlockedDomain

/**
 * 域名匹配器 —— O(1) 精确匹配 + 子域名后缀遍历。
 * 使用 volatile Snapshot 实现无锁读取，线程安全。
 */
class DomainMatcher {

    data class Snapshot(
        val exactDomains: Set<String>,
        val wildcardSuffixes: Set<String>
    )

    @Volatile
    private var snapshot: Snapshot = Snapshot(emptySet(), emptySet())

    fun loadDomains(domains: List<DnsBlockedDomain>) {
        loadDomainRules(domains.map { DomainBlockRule(it.domain, it.isWildcard, it.isEnabled) })
    }

    fun loadDomainRules(rules: List<DomainBlockRule>) {
        val exact = mutableSetOf<String>()
        val wildcard = mutableSetOf<String>()

        rules.filter { it.enabled }.forEach { rule ->
            if (rule.isWildcard) {
                // "*.example.com" puts ".example.com" in the wildcard set and "example.com" in the
                // exact set, so the bare domain is blocked too.
                val suffix = rule.domain.removePrefix("*")
                wildcard.add(suffix)
                exact.add(suffix.removePrefix("."))
            } else {
                exact.add(rule.domain)
            }
        }

        snapshot = Snapshot(exact, wildcard)
    }

    fun isBlocked(domain: String): Boolean {
        val snap = snapshot
        // Rule text is not lowercased on load, so only lowercase rule entries can match.
        val lower = domain.lowercase().removeSuffix(".")

        if (lower in snap.exactDomains) return true

        // 遍历后缀：api.example.com → example.com → com
        var dot = lower.indexOf('.')
        // Parent suffixes are also checked against exactDomains, so a plain rule for example.com
        // blocks api.example.com as well.
        while (dot != -1) {
            if (lower.substring(dot + 1) in snap.exactDomains) return true
            if (lower.substring(dot) in snap.wildcardSuffixes) return true
            dot = lower.indexOf('.', dot + 1)
        }

        return false
    }

    fun domainCount(): Int {
        val snap = snapshot
        // A wildcard rule counts once in each set.
        return snap.exactDomains.size + snap.wildcardSuffixes.size
    }
}
