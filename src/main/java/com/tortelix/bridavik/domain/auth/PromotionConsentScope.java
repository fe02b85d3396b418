/*
 * Lists the two scopes a promotion consent can cover; getEntries returns them in declaration order
 * from a list built once.
 */
package com.tortelix.bridavik.domain.auth;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PromotionConsentScope {
    LINK_PARAMETERS, UMENG_WITH_CLIPBOARD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
