/*
 * Given the primary session and a connectivity snapshot, decides whether to ignore the change or
 * rebuild.
 */
package com.tortelix.bridavik.service.vpn;

public interface VpnRebuildPolicy {
    VpnRebuildAction onNetworkChanged(RuntimeSession primary, ConnectivitySnapshot network);
}
