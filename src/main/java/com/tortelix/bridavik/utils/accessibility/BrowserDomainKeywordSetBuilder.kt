/*
 * Turns enabled domain block rules into a set of lowercase keywords, each rule giving its
 * normalized domain and its last two labels. The LinkedHashSet keeps first-seen order and drops
 * repeats, so many subdomains of one site add their root only once.
 */
package com.tortelix.bridavik.utils.accessibility

import com.tortelix.bridavik.service.vpn.DomainBlockRule
import java.util.Locale

object BrowserDomainKeywordSetBuilder {

    fun build(rules: List<DomainBlockRule>): Set<String> {
        val keywords = LinkedHashSet<String>()
        rules.asSequence()
            .filter { it.enabled }
            .forEach { rule ->
                val normalized = rule.domain
                    .lowercase(Locale.ROOT)
                    .removeSuffix(".")
                    .removePrefix("*.")
                    .removePrefix(".")

                // A rule such as "." normalizes to an empty string and adds nothing.
                if (normalized.isEmpty()) {
                    return@forEach
                }

                keywords.add(normalized)
                // The root domain (the last two labels) also becomes a keyword. For example,
                // "*.Sub.Example.COM." gives "sub.example.com" and "example.com".
                val rootDomain = normalized.split('.').takeLast(2).joinToString(".")
                // For a single-label domain the root equals the domain and the set drops the
                // repeat; a one-character root such as from "a" is skipped.
                if (rootDomain.length > 1) {
                    keywords.add(rootDomain)
                }
            }
        return keywords
    }
}
