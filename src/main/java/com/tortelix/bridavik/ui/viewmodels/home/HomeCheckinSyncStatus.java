/*
 * Three states of check-in syncing, in ordinal order checking, confirmed, unavailable; getEntries
 * returns a single list built from values() when the enum loads.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 签到同步状态。
 */
public enum HomeCheckinSyncStatus {

    /**
     * 正在检查。
     */
    CHECKING,

    /**
     * 已确认。
     */
    CONFIRMED,

    /**
     * 当前状态不可用。
     */
    UNAVAILABLE;

    /**
     * 自动生成的静态条目集合。
     *
     * @return 当前枚举的全部条目。
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
