/*
 * Turns a list of system DNS address strings into port-53 socket addresses. select runs them
 * through resolveAddresses, which trims them, drops blanks and entries in disallowedHosts,
 * de-duplicates them and then parses each survivor. A string is only passed to
 * InetAddress.getByName after it passes the IPv4 or IPv6 shape check, and any parse failure drops
 * that entry instead of throwing. If no entry survives, the hard-coded fallback list goes through
 * the same pipeline.
 */
package com.tortelix.bridavik.service.vpn

import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Filters out any DNS address that points back into the VPN's own
 * interface/DNS virtual addressing, or that else resolves to something we
 * should not carry DNS traffic through (like loopback), then turns what is
 * left into usable [InetSocketAddress] upstreams. Falls back to well-known
 * public resolvers if the system DNS servers are all filtered out.
 */
object UpstreamDnsSelector {
    private const val DNS_PORT = 53

    /**
     * Entries are compared as exact strings before parsing, so only the spellings listed here are
     * excluded.
     */
    private val disallowedHosts: Set<String> = buildSet {
        addAll(FirestackVirtualAddressing.vpnInterfaceAddresses)
        addAll(FirestackVirtualAddressing.vpnDnsAddresses)
        add("10.0.0.1")
        add("10.0.0.2")
        add("0.0.0.0")
        add("::")
        add("127.0.0.1")
        add("::1")
    }

    private val publicFallbackServers: List<String> = listOf(
        "223.5.5.5",
        "223.6.6.6",
        "114.114.114.114",
        "114.114.115.115",
        "119.29.29.29",
        "182.254.118.118",
        "180.76.76.76",
        "1.2.4.8",
        "1.1.1.1",
        "8.8.8.8",
    )

    private fun trimAddress(address: String): String = address.trim()

    private fun toDnsSocketAddress(host: String): InetSocketAddress? = toDnsSocketAddressOrNull(host)

    private fun isNonEmpty(value: String): Boolean = value.isNotEmpty()

    private fun isAllowedHost(host: String): Boolean = host !in disallowedHosts

    private fun isIpv4Literal(s: String): Boolean {
        val parts = s.split(".")
        return parts.size == 4 && parts.all { part ->
            part.isNotEmpty() && part.all(Char::isDigit) && part.toIntOrNull()?.let { it in 0..255 } == true
        }
    }

    private fun isIpv6LiteralCandidate(s: String): Boolean {
        return s.contains(":") && s.all { it.isDigit() || it in 'a'..'f' || it in 'A'..'F' || it == ':' || it == '.' }
    }

    private fun resolveAddresses(addresses: List<String>): List<InetSocketAddress> {
        return addresses
            .asSequence()
            .map(::trimAddress)
            .filter(::isNonEmpty)
            .filter(::isAllowedHost)
            .distinct()
            .mapNotNull(::toDnsSocketAddress)
            .toList()
    }

    private fun toDnsSocketAddressOrNull(host: String): InetSocketAddress? {
        val literal = toIpLiteralOrNull(host) ?: return null
        return InetSocketAddress(literal, DNS_PORT)
    }

    private fun toIpLiteralOrNull(host: String): InetAddress? = when {
        isIpv4Literal(host) -> runCatching { InetAddress.getByName(host) }.getOrNull()
        isIpv6LiteralCandidate(host) -> runCatching { InetAddress.getByName(host) }.getOrNull()
            ?.takeIf { literal -> literal.hostAddress.contains(":") }

        else -> null
    }

    fun select(systemDns: List<String>): List<InetSocketAddress> {
        val filtered = resolveAddresses(systemDns)
        return filtered.ifEmpty { resolveAddresses(publicFallbackServers) }
    }
}
