package com.tortelix.bridavik.data.forum.model;

import xc.q0_2;

import yd.a_2;

public enum ForumNotificationType {
    REPLY_POST,
    REPLY_REPLY,
    LIKE_POST,
    LIKE_REPLY,
    CONTENT_REJECTED,
    CONTENT_RE_REVIEW_RESULT,
    FOLLOW_USER,
    /**
     * UNKNOWN is the last constant, so inserting a type before it shifts its ordinal.
     */
    UNKNOWN;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
