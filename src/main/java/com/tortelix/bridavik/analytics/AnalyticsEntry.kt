/*
 * Lists the entry values that analytics requests carry, each mapped to the lowercase string sent
 * on the wire.
 */
package com.tortelix.bridavik.analytics

enum class AnalyticsEntry(val wireValue: String) {
    WELCOME("welcome"),
    LOGIN("login"),
    SIGNUP_ACCOUNT("signup_account"),
    SIGNUP_THIRD_PARTY("signup_third_party"),
    SETTINGS("settings"),
    NORMAL("normal"),
    HOME_CHECKUP_SECTION("home_checkup_section"),
    GROWTH_RECOVERY("growth_recovery"),
    ACCOUNT("account"),
    HOME("home"),
    RECOVERY_CENTER("recovery_center"),
    FACT_RECONCILIATION("fact_reconciliation");

    companion object {
        /**
         * Matches exactly and case-sensitively over all entries, so "normal" gives NORMAL, while
         * "Normal" or an unknown string gives null.
         */
        fun fromWireValue(value: String): AnalyticsEntry? {
            return entries.firstOrNull { it.wireValue == value }
        }
    }
}
