/*
 * Lists the contact methods a feedback sender can choose. Each constant pairs a lowercase
 * wireValue, meant for the API, with a Chinese label, meant for display.
 */
package com.tortelix.bridavik.ui.viewmodels;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 反馈联系方式类型枚举
 * 用于反馈中的联系方式选择
 */
public enum FeedbackContactType {
    PHONE("phone", "手机"),
    QQ("qq", "QQ"),
    WECHAT("wechat", "微信"),
    EMAIL("email", "邮箱"),
    OTHER("other", "其他");

    /**
     * Built once from values() and returned by getEntries, so it lists the constants in
     * declaration order: PHONE first, OTHER last.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;
    private final String label;

    FeedbackContactType(String wireValue, String label) {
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
