/*
 * Lists the supported login methods. Each constant pairs a short id with a display label, and
 * getEntries exposes them in declaration order.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginMethodProvider {
    /**
     * The id and the label differ: the id is a short code, and the label is the text shown to
     * users.
     */
    EMAIL("email", "邮箱"),
    QQ("qq", "QQ"),
    WECHAT("wx", "微信"),
    APPLE("apple", "Apple");

    /**
     * Built once from values(), so getEntries returns the same list each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String id;
    private final String label;

    LoginMethodProvider(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }
}
