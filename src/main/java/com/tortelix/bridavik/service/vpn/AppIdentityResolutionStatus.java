package com.tortelix.bridavik.service.vpn;

import enums.EmptyComposerValue;

import entries.MutableStepList;

public enum AppIdentityResolutionStatus {
    RESOLVED,
    UNSUPPORTED_SYSTEM_APP,
    UNSUPPORTED_SHARED_UID,
    UNSUPPORTED_NON_OWNER_PROFILE,
    NOT_FOUND;

    /**
     * Built once from values(), so entries follow declaration order. Reordering the constants
     * changes their ordinals.
     */
    private static final MutableStepList $ENTRIES = EmptyComposerValue.b(values());

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
