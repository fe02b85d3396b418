/*
 * Lists app screens for analytics, pairing each with a fixed wire value and a Chinese display
 * label that are both read through getters.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AnalyticsScreen {
    WELCOME("welcome_page", "欢迎页"), 
    ACCOUNT_REGISTER("account_register_page", "账号注册页"), 
    SUBSCRIPTION("subscription_page", "订阅页"), 
    DAILY_CHECKUP("daily_checkup_page", "每日打卡页"), 
    MEMBER_CENTER("member_center_page", "会员中心页"), 
    HOME("home_page", "首页"), 
    /**
     * From here on the wire values drop the _page suffix, so no rule derives a wire value from the
     * constant name.
     */
    REFUND_CENTER("refund_center", "退款中心"), 
    AI_CHAT("ai_chat", "AI 对话"),
    EMERGENCY_HELP("emergency_help", "紧急救助"),
    CHECKIN_REMINDER("checkin_reminder", "打卡提醒"),
    RECOVERY_RECOMMENDATION("recovery_recommendation", "今日恢复建议"),
    LONG_TERM_CHANGE("long_term_change", "长期变化");

    /**
     * Built once from values() when the class loads, so getEntries always returns the same list in
     * declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String displayName;
    private final String wireValue;

    /**
     * The wire value comes first and the display name second, so a new constant must list its
     * strings in that order.
     */
    AnalyticsScreen(String wireValue, String displayName) {
        this.wireValue = wireValue;
        this.displayName = displayName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
