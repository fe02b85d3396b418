/*
 * Creates a VpnEstablisher from a VpnService, a Network and a set of allowed package names.
 */
package com.tortelix.bridavik.service.vpn;

import android.net.Network;
import android.net.VpnService;

import java.util.Set;

public interface VpnBuilderFactory {
    VpnEstablisher create(VpnService vpnService, Network network, Set<String> allowedPackages);
}
