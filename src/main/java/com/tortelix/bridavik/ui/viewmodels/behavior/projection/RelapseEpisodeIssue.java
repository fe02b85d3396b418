package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import xc.q0_2;

import yd.a_2;

/**
 * Same issue names as SosEpisodeIssue, plus SourceDeleted, which the Sos side lacks.
 */
public enum RelapseEpisodeIssue {
    SignedOut,
    AuthorizationRevoked,
    StateChanged,
    SourceDeleted,
    SyncAttention,
    TechnicalUnavailable;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
