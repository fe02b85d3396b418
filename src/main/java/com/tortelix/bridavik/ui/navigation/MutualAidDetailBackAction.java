package com.tortelix.bridavik.ui.navigation;

import xc.q0_2;

import kotlin.enums.EnumEntries;

public enum MutualAidDetailBackAction {
    PopBackStack,
    ReturnToMutualAid;

    /**
     * Built once from values(); getEntries returns this same object on every call.
     */
    private static final EnumEntries $ENTRIES = q0_2.b(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
