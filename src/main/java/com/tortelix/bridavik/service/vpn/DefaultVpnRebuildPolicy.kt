/*
 * Decides whether a network change needs a VPN rebuild. It ignores the change when there is no
 * session, or when both the underlying network and system DNS equal the session's. Any difference
 * triggers a rebuild.
 */
package com.tortelix.bridavik.service.vpn

class DefaultVpnRebuildPolicy : VpnRebuildPolicy {
    override fun onNetworkChanged(
        session: RuntimeSession?,
        snapshot: ConnectivitySnapshot
    ): VpnRebuildAction {
        return when {
            session == null -> VpnRebuildAction.IGNORE
            session.underlyingNetwork == snapshot.underlyingNetwork &&
                session.systemDns == snapshot.systemDns -> VpnRebuildAction.IGNORE
            else -> VpnRebuildAction.REBUILD
        }
    }
}
