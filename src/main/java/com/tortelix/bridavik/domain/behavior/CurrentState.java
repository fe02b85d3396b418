/*
 * Lists the states a user can report for the current context, each with a snake_case wire value
 * and a Chinese display label.
 */
package com.tortelix.bridavik.domain.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CurrentState {
    TIRED("tired", "很疲惫"),
    SLEEP_DEPRIVED("sleep_deprived", "睡眠不足"),
    STRESSED("stressed", "压力大"),
    ANXIOUS("anxious", "焦虑"),
    LOW_MOOD("low_mood", "情绪低落"),
    EMPTY("empty", "空虚"),
    LONELY("lonely", "孤独"),
    BORED("bored", "无聊"),
    DRINKING("drinking", "饮酒"),
    STAYING_UP_LATE("staying_up_late", "熬夜");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The wire value and the label are set independently for each constant, so changing a label
     * leaves the wire value unchanged.
     */
    private final String wireValue;
    private final String label;


    CurrentState(String wireValue, String label) {
        this.wireValue = wireValue;
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }

    public final String getWireValue() {
        return wireValue;
    }
}
