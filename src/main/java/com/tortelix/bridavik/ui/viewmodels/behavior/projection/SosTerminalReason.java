package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import xc.q0_2;

import yd.a_2;

/**
 * CLOSED exists only here; RelapseTerminalReason ends at RESOLVED.
 */
public enum SosTerminalReason {
    SOURCE_MISSING,
    SOURCE_EXPIRED,
    SOURCE_DELETED,
    RESOLVED,
    CLOSED;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
