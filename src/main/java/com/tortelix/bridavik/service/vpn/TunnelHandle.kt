/*
 * Wraps a native tunnel object so that stop reflectively invokes its no-argument disconnect.
 */
package com.tortelix.bridavik.service.vpn

import java.lang.reflect.Method

internal class TunnelHandle(
    private val tunnel: Any,
) : FirestackTunnelHandle {
    /**
     * Looked up at construction, so a tunnel without disconnect fails when wrapped, not when
     * stopped.
     */
    private val disconnect: Method = tunnel.javaClass.getMethod("disconnect")

    override fun stop() {
        disconnect.invoke(tunnel)
    }
}
