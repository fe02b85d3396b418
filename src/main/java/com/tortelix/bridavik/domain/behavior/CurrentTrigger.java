/*
 * Lists the triggers a user can name for the current context, from content and stress to habit
 * timing, plus two entries for when no trigger is noticed or the user is unsure.
 */
package com.tortelix.bridavik.domain.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CurrentTrigger {
    SEXUAL_CONTENT("sexual_content", "性刺激内容"),
    EMOTIONAL_SETBACK("emotional_setback", "情绪挫折"),
    WORK_STUDY_PRESSURE("work_study_pressure", "工作或学习压力"),
    BEDTIME_PHONE("bedtime_phone", "睡前刷手机"),
    BORED_SHORT_VIDEOS("bored_short_videos", "无聊刷短视频"),
    PARTNER_RELATED("partner_related", "伴侣相关"),
    CRUSH_RELATED("crush_related", "心仪对象相关"),
    HABIT_TIME_PATTERN("habit_time_pattern", "习惯时间模式"),
    NOT_NOTICED("not_noticed", "未察觉明显触发"),
    UNCERTAIN("uncertain", "不确定");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Each constant pairs a snake_case wire value with a Chinese display label passed to the
     * constructor.
     */
    private final String wireValue;
    private final String label;


    CurrentTrigger(String wireValue, String label) {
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
