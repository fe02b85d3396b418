package com.tortelix.bridavik.ui.viewmodels.activity;

import util.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Goal系统的状态枚举
 */
public enum ActivityGoalStatus {
    NONE,      // 无目标
    ACTIVE,    // 有激活的目标
    COMPLETED, // 目标已完成
    FAILED;    // 目标已失败

    /**
     * Built once from values(), so getEntries() returns the same shared list on every call.
     */
    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
