/*
 * Refund assistance actions for analytics (copying the user ID or joining the refund group), each
 * paired with the snake_case wire string that getWireValue returns.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RefundAssistanceAction {
    USER_ID_COPY("user_id_copy"),
    REFUND_GROUP_JOIN("refund_group_join");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    RefundAssistanceAction(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
