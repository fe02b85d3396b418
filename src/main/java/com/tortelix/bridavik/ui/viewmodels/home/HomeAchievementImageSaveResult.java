/*
 * Three outcomes of saving the achievement share image; getEntries returns one list, built once
 * from values() when the enum loads, in order gallery, document, failed.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 成就分享图保存结果。
 */
public enum HomeAchievementImageSaveResult {

    /**
     * 已保存到相册。
     */
    GALLERY,

    /**
     * 已保存为文档。
     */
    DOCUMENT,

    /**
     * 保存失败。
     */
    FAILED;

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
