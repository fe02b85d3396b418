/*
 * Enumerates eight forum notification kinds, ending with UNKNOWN. getEntries returns them in
 * declaration order, from a list built once from values().
 */
package com.tortelix.bridavik.data.forum.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ForumNotificationType {
    REPLY_POST,
    REPLY_REPLY,
    LIKE_POST,
    LIKE_REPLY,
    CONTENT_REJECTED,
    CONTENT_RE_REVIEW_RESULT,
    FOLLOW_USER,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
