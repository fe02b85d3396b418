package com.tortelix.bridavik.repository.behavior;

import xc.q0_2;

/**
 * Two origins, network or cache. getEntries returns them in declaration order.
 */
public enum ActivityCatalogSource {
    NETWORK,
    CACHE;

    private static final yd.a_2 $ENTRIES = q0_2.b(values());

    public static yd.a_2 getEntries() {
        return $ENTRIES;
    }
}
