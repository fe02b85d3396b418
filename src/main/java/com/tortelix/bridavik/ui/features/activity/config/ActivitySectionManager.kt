/*
 * Holds the built-in section table, plus helpers that filter, order and merge section configs.
 * sortedVisibleDefaults chains visibleOnly and then sortByPriority over the defaults.
 */
package com.tortelix.bridavik.ui.features.activity.config

object ActivitySectionManager {
    /**
     * Each id appears once here, and priorities rise down the list, so the table is already in
     * display order.
     */
    val defaultConfigs: List<ActivitySectionConfig> = listOf(
        ActivitySectionConfig(ActivitySectionId.DailyLesson, "每日一课", 5, true),
        ActivitySectionConfig(ActivitySectionId.CheckUp, "打卡", 10, true),
        ActivitySectionConfig(ActivitySectionId.EarlyRise, "早起打卡", 15, true),
        ActivitySectionConfig(ActivitySectionId.Now, "现在", 20, true),
        ActivitySectionConfig(ActivitySectionId.AfterSetback, "破戒后", 30, true),
        ActivitySectionConfig(ActivitySectionId.AfterCheckUp, "打卡后", 40, true),
        ActivitySectionConfig(ActivitySectionId.Today, "今天", 50, true),
        ActivitySectionConfig(ActivitySectionId.Tonight, "今晚(20:00-24:00)", 60, true),
        ActivitySectionConfig(ActivitySectionId.Optional, "可选", 70, true)
    )

    fun sortByPriority(configs: List<ActivitySectionConfig>): List<ActivitySectionConfig> {
        // The sort is stable, so configs with equal priority keep their input order.
        return configs.sortedBy { it.priority }
    }

    fun visibleOnly(configs: List<ActivitySectionConfig>): List<ActivitySectionConfig> {
        return configs.filter { it.visible }
    }

    val defaultConfigMap: Map<ActivitySectionId, ActivitySectionConfig>
        get() = defaultConfigs.associateBy { it.id }

    fun mergeOverrides(overrides: Map<ActivitySectionId, ActivitySectionConfig>): List<ActivitySectionConfig> {
        // The copy keeps the defaults' order, so overridden ids stay in place and new ids are
        // appended after them.
        val merged = defaultConfigMap.toMutableMap()
        overrides.forEach { (sectionId, override) ->
            merged[sectionId] = override
        }
        return merged.values.toList()
    }

    val sortedVisibleDefaults: List<ActivitySectionConfig>
        get() = defaultConfigs
            .let(::visibleOnly)
            .let(::sortByPriority)
}
