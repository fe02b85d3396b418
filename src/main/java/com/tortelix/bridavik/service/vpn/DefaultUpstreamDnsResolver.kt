/*
 * A stateless singleton that hands system DNS entries to UpstreamDnsSelector unchanged.
 */
package com.tortelix.bridavik.service.vpn

import java.net.InetSocketAddress

object DefaultUpstreamDnsResolver : UpstreamDnsResolver {
    override fun select(systemDns: List<String>): List<InetSocketAddress> {
        return UpstreamDnsSelector.select(systemDns)
    }
}
