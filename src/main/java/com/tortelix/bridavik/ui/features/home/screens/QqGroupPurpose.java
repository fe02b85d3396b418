/*
 * Lists three purposes, and getEntries returns them as an EnumEntries built once from values() in
 * declaration order.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum QqGroupPurpose {
    COMMUNITY_SUPPORT,
    PRODUCT_FEEDBACK,
    REFUND_SUPPORT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
