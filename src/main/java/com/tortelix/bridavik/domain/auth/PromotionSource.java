package com.tortelix.bridavik.domain.auth;

import xc.q0_2;

import yd.a_2;

/**
 * Only two sources exist. Adding one breaks every exhaustive switch expression over this enum.
 */
public enum PromotionSource {
    DIRECT, INSTALL;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
