/*
 * Feedback categories. Each constant keeps its API string and its display label as two separate
 * fields, so one can change without touching the other.
 */
package com.tortelix.bridavik.ui.viewmodels;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 反馈类型枚举
 * 用于反馈分类，前端展示中文，API wireValue 使用小写加下划线
 */
public enum FeedbackType {
    BUG("bug", "遇到故障"),
    FEATURE_REQUEST("feature_request", "功能建议"),
    EXPERIENCE("experience", "体验问题"),
    OTHER("other", "其他");

    /**
     * Built once from values(), so getEntries lists BUG, FEATURE_REQUEST, EXPERIENCE and OTHER in
     * that order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;
    private final String label;

    FeedbackType(String wireValue, String label) {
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
