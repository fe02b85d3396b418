/*
 * Decides whether a connection target names a blocked domain, using an immutable snapshot of exact
 * domains and wildcard suffixes. updatePolicy normalizes both sets and swaps in a new snapshot in
 * one atomic write, and clearPolicy swaps in an empty one. isBlockedTarget reads the snapshot
 * once, pulls candidate host names out of the raw target, and checks each one against exact names,
 * their parent domains and wildcard suffixes.
 */
package com.tortelix.bridavik.service.vpn

import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

internal class InMemoryFirestackTrafficClassifier : FirestackTrafficClassifier {
    /**
     * Held whole behind one atomic reference, so a check never mixes sets from two different
     * updates.
     */
    data class Snapshot(
        val exactDomains: Set<String>,
        val wildcardSuffixes: Set<String>
    )

    private val snapshot = AtomicReference(
        Snapshot(
            exactDomains = emptySet(),
            wildcardSuffixes = emptySet()
        )
    )

    override suspend fun updatePolicy(
        exactDomains: Set<String>,
        wildcardDomains: Set<String>
    ) {
        /**
         * Exact names are lowercased and lose their outer dots, e.g. "Example.COM." becomes
         * "example.com"; blank results are dropped.
         */
        snapshot.set(
            Snapshot(
                exactDomains = exactDomains
                    .map { it.lowercase(Locale.ROOT).trim('.').removeSuffix(".") }
                    .filter { it.isNotBlank() }
                    .toSet(),
                wildcardSuffixes = wildcardDomains
                    .map(::normalizeWildcardSuffix)
                    .filter { it.isNotBlank() }
                    .toSet()
            )
        )
    }

    override fun clearPolicy() {
        snapshot.set(
            Snapshot(
                exactDomains = emptySet(),
                wildcardSuffixes = emptySet()
            )
        )
    }

    override fun isBlockedTarget(raw: String): Boolean {
        val current = snapshot.get()
        if (current.exactDomains.isEmpty() && current.wildcardSuffixes.isEmpty()) {
            return false
        }
        return extractHosts(raw).any { candidateHost ->
            matchesDomain(current, candidateHost)
        }
    }

    /**
     * Merges two sources without duplicates, with the target's own host first: every dotted name
     * found in the raw string, and the host part of the target.
     */
    private fun extractHosts(raw: String): List<String> {
        val sanitized = sanitizeTarget(raw)
        // Scans raw rather than the sanitized form, so names inside paths or queries also count.
        val dottedHosts = hostPattern
            .findAll(raw)
            .map { it.normalizeMatchedHost() }
            .filter(::isHostCandidate)
            .toList()
        // Host taken from the whole target; kept only if it is a dotted name containing letters
        val colonHost = sanitized
            ?.let(::stripNumericPort)
            ?.takeUnless(::isIpv4Candidate)
            ?.lowercase(Locale.ROOT)
            ?.trim()
            ?.trim('.')
            ?.removeSuffix(".")
            ?.takeIf { host -> host.contains('.') && host.any(Char::isLetter) }

        return buildSet {
            colonHost?.let(::add)
            addAll(dottedHosts)
        }.toList()
    }

    private fun isHostCandidate(candidate: String): Boolean {
        return candidate.isNotBlank() && !isIpv4Candidate(candidate)
    }

    private fun isIpv4Candidate(value: String): Boolean {
        val segments = value.split('.')
        if (segments.size != 4) return false
        return segments.all { segment ->
            val number = segment.toIntOrNull() ?: return false
            number in 0..255
        }
    }

    /**
     * After the host itself, each parent suffix is tried: for "ads.example.com" that is
     * "example.com" and ".example.com", then "com" and ".com". So an exact entry also blocks its
     * subdomains, but a wildcard ".example.com" never matches "example.com" itself.
     */
    private fun matchesDomain(snapshot: Snapshot, host: String): Boolean {
        if (host in snapshot.exactDomains) {
            return true
        }
        var separator = host.indexOf('.')
        while (separator != -1) {
            val suffix = host.substring(separator + 1)
            if (suffix in snapshot.exactDomains ||
                ".${host.substring(separator + 1)}" in snapshot.wildcardSuffixes
            ) {
                return true
            }
            separator = host.indexOf('.', startIndex = separator + 1)
        }
        return false
    }

    /**
     * Every branch yields a leading dot, so "*.Example.com", ".example.com" and "example.com" all
     * become ".example.com".
     */
    private fun normalizeWildcardSuffix(raw: String): String {
        val normalized = raw.lowercase(Locale.ROOT).trim()
        return when {
            normalized.startsWith("*.") -> ".${normalized.removePrefix("*.").trim('.')}"
            normalized.startsWith(".") -> ".${normalized.trim('.')}"
            else -> ".${normalized.trim('.')}"
        }
    }

    private fun sanitizeTarget(raw: String): String? {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return null
        val withoutScheme = trimmed.substringAfter("://", trimmed)
        val withoutUserInfo = withoutScheme.substringAfterLast('@', withoutScheme)
        val withoutPath = withoutUserInfo.substringBefore('/', withoutUserInfo)
        val withoutQuery = withoutPath.substringBefore('?', withoutPath)
        val withoutFragment = withoutQuery.substringBefore('#', withoutQuery)
        return withoutFragment.takeIf { it.isNotBlank() }
    }

    /**
     * Bracketed input keeps only the text inside the brackets. Otherwise a trailing all-digit port
     * is removed, so "example.com:443" becomes "example.com" but "a:b" stays.
     */
    private fun stripNumericPort(segment: String): String {
        if (segment.startsWith("[")) {
            return segment.substringAfter('[').substringBefore(']', segment.substringAfter('['))
        }
        val lastColon = segment.lastIndexOf(':')
        val tail = segment.substringAfterLast(':', "")
        if (lastColon == -1 || lastColon == segment.lastIndex || tail.any { !it.isDigit() }) {
            return segment
        }
        return segment.substring(0, lastColon)
    }

    private fun MatchResult.normalizeMatchedHost(): String {
        return value.lowercase(Locale.ROOT).trim('.').removeSuffix(".")
    }

    private companion object {
        val hostPattern = Regex("(?i)(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}")
    }
}
