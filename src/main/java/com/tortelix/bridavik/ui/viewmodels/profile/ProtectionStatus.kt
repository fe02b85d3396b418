/*
 * Turns four independent protection switches into derived display values: how many are on, a
 * percentage and a fraction.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

/**
 * 防护状态汇总
 *
 * 4 项开关状态是独立的（每项通过各自系统 API / 服务状态获取）。
 */
data class ProtectionStatus(
    val reminderEnabled: Boolean = false,
    val widgetPinned: Boolean = false,
    val aiBlockerEnabled: Boolean = false,
    val appBlockEnabled: Boolean = false
) {
    val enabledCount: Int = listOf(
        reminderEnabled,
        widgetPinned,
        aiBlockerEnabled,
        appBlockEnabled
    ).count { it }

    /**
     * Each enabled switch adds 25, so three enabled gives 75.
     */
    val percent: Int = enabledCount * 25

    companion object {
        private const val PERCENT_MAX = 100
        const val TOTAL = 4
    }

    /**
     * Ranges from 0 to 1; two enabled gives 0.5.
     */
    val fraction: Float = enabledCount.toFloat() / TOTAL
}
