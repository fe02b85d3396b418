package com.tortelix.bridavik.utils.accessibility

import com.tortelix.bridavik.service.vpn.DomainBlockRule
import java.util.Locale

object BrowserDomainKeywordSetBuilder {

    fun build(rules: List<DomainBlockRule>): Set<String> {
        // LinkedHashSet drops duplicates across rules and keeps first-seen order.
        val keywords = LinkedHashSet<String>()
        rules.asSequence()
            .filter { it.enabled }
            .forEach { rule ->
                val normalized = rule.domain
                    .lowercase(Locale.ROOT)
                    .removeSuffix(".")
                    .removePrefix("*.")
                    .removePrefix(".")

                if (normalized.isEmpty()) {
                    return@forEach
                }

                keywords.add(normalized)
                // The last label also becomes a keyword. For example, "*.Example.COM." gives
                // "example.com" and "com". One-letter labels are skipped.
                val rootDomain = normalized.substringAfterLast('.', normalized)
                if (rootDomain.length > 1) {
                    keywords.add(rootDomain)
                }
            }
        return keywords
    }
}
