package com.tortelix.bridavik.domain.auth;

import xc.q0_2;

import yd.a_2;

/**
 * No wire string is attached, so the constant names are the only identifiers.
 */
public enum PromotionConsentScope {
    LINK_PARAMETERS, UMENG_WITH_CLIPBOARD;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
