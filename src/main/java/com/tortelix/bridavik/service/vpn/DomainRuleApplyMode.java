package com.tortelix.bridavik.service.vpn;

import enums.EmptyComposerValue;

import entries.MutableStepList;

public enum DomainRuleApplyMode {
    INCREMENTAL,
    FULL_RELOAD,
    RUNTIME_REBUILD;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final MutableStepList $ENTRIES = EmptyComposerValue.b(values());

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
