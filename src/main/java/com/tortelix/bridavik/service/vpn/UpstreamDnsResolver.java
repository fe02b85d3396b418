/*
 * Turns a link's DNS server strings into the list of socket addresses to use upstream.
 */
package com.tortelix.bridavik.service.vpn;

import java.net.InetSocketAddress;
import java.util.List;

public interface UpstreamDnsResolver {
    List<InetSocketAddress> select(List<String> linkDnsServers);
}
