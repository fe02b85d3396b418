/*
 * Wraps the settings and custom-item stores so that each write which changes what a widget shows
 * is followed by a full widget refresh, while reads pass straight through. Each writer stores
 * first and refreshes second, so redrawn widgets see the new data. stateFlow re-emits whenever
 * either store emits, once both have emitted at least once.
 */
package com.tortelix.bridavik.widget.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * 对 [WidgetSettingsDataStore] 与 [CustomCountdownDataStore] 的统一入口。
 *
 *  - 配置读写 + flow 合成，修改后触发 widget 刷新。
 *  - [stateFlow] 把配置与自定义项合成单一观察对象。
 */
@Singleton
class WidgetConfigRepository @Inject constructor(
    private val settingsStore: WidgetSettingsDataStore,
    private val customStore: CustomCountdownDataStore,
    private val broadcaster: WidgetBroadcaster
) {
    /** 把 widget 设置与自定义项合成一份状态。 */
    val stateFlow: Flow<WidgetManagementState> = combine(
        settingsStore.settingsFlow,
        customStore.itemsFlow
    ) { settings, items -> WidgetManagementState(settings, items) }

    suspend fun setLifeEnabled(enabled: Boolean) {
        settingsStore.setLifeEnabled(enabled)
        broadcaster.refreshAll()
    }

    suspend fun setStreakEnabled(enabled: Boolean) {
        settingsStore.setStreakEnabled(enabled)
        broadcaster.refreshAll()
    }

    suspend fun addCustomItem(label: String, targetDays: Int, createdEpochDay: Long): CustomCountdownItem {
        val item = customStore.addItem(label, targetDays, createdEpochDay)
        broadcaster.refreshAll()
        // Returns the item as the store built it.
        return item
    }

    suspend fun updateCustomItem(item: CustomCountdownItem) {
        customStore.updateItem(item)
        broadcaster.refreshAll()
    }

    suspend fun deleteCustomItem(id: String) {
        customStore.deleteItem(id)
        // Bindings that point at the deleted id are cleared before the refresh, so no widget
        // instance stays bound to a missing item.
        settingsStore.removeBindingsByConfigId(id)
        broadcaster.refreshAll()
    }

    suspend fun getCustomItem(id: String): CustomCountdownItem? = customStore.getItem(id)

    /** 记录 widget 实例 → 配置的绑定关系并刷新。 */
    suspend fun bindAppWidget(appWidgetId: Int, configId: String) {
        settingsStore.setBinding(appWidgetId, configId)
        broadcaster.refreshAll()
    }

    /** 查询某个 widget 实例当前绑定的配置 id。 */
    suspend fun getConfigIdFor(appWidgetId: Int): String? = settingsStore.getBinding(appWidgetId)

    /** 释放已删除 widget 实例的绑定。 */
    suspend fun onAppWidgetsDeleted(ids: IntArray) {
        // This only clears bindings and triggers no refresh, because these widget instances are
        // already removed.
        settingsStore.removeBindings(ids)
    }
}
