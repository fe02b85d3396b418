/*
 * Lists the ways a user can ask to be answered on feedback. Each constant pairs a lowercase
 * wireValue, meant for the API, with a Chinese display label.
 */
package com.tortelix.bridavik.ui.viewmodels;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 回复渠道枚举
 * 用于反馈中的回复渠道选择
 */
public enum FeedbackReplyChannel {
    IN_APP("in_app", "App 内回复"),
    CONTACT("contact", "通过联系方式回复"),
    NONE("none", "不需要回复");

    /**
     * Created once from values() in declaration order: IN_APP, CONTACT, NONE. getEntries returns
     * it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;
    private final String label;

    FeedbackReplyChannel(String wireValue, String label) {
        this.wireValue = wireValue;
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return wireValue;
    }

    public final String getLabel() {
        return label;
    }
}
