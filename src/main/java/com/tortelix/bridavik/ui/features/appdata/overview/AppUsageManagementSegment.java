/*
 * Lists the two segments of the app usage management screen, each carrying the display title
 * returned by getTitle. getEntries exposes both as Kotlin EnumEntries, built once from values()
 * when the enum is initialised.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import kotlin.enums.EnumEntriesKt;

// 屏幕状态或配置模型，UI screens
public enum AppUsageManagementSegment {
    UsageReport("使用报告"),
    NightReminder("夜间提醒");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String title;

    AppUsageManagementSegment(String title) {
        this.title = title;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getTitle() {
        return this.title;
    }
}
