/*
 * Holds the current underlying Network in a volatile field, so that a write made by update() or
 * clear() on one thread is seen by readers of current().
 */
package com.tortelix.bridavik.service.vpn;

import android.net.Network;

public final class ActiveUnderlyingNetworkTracker {
    public static final int $stable = 8;
    private volatile Network activeNetwork;

    public final void clear() {
        activeNetwork = null;
    }

    public final Network current() {
        return this.activeNetwork;
    }

    public final void update(Network network) {
        activeNetwork = network;
    }
}
