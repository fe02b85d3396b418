/*
 * Lists the four goal states in a fixed order and exposes them as a cached EnumEntries list.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Goal系统的状态枚举
 */
public enum ActivityGoalStatus {
    NONE,      // 无目标
    ACTIVE,    // 有激活的目标
    COMPLETED, // 目标已完成
    FAILED;    // 目标已失败

    /**
     * Built once from values(), so getEntries returns the same list, in declaration order, on each
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
