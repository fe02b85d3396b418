/*
 * Keeps a list of custom countdown items as one Gson-encoded JSON string under a single key in a
 * separate Preferences DataStore file. Reads go through itemsFlow, which decodes the string on
 * each emission; getItems and getItem take its first value. Add, update and delete each run inside
 * dataStore.edit. Each one decodes the stored string again, changes the list and writes the whole
 * list back, so the read and the write happen in one DataStore transaction. parseItems turns a
 * missing, blank or unreadable value into an empty list.
 */
package com.tortelix.bridavik.widget.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 自定义倒数日仓库，存在独立的 DataStore (`widget_custom_items`) 里。
 * 列表以 JSON 持久化，通过 [itemsFlow] 读取。
 */
@Singleton
class CustomCountdownDataStore(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * Hilt calls this constructor and builds the DataStore from the application context. The
     * primary constructor accepts any DataStore<Preferences>.
     */
    @Inject
    constructor(@ApplicationContext context: Context) : this(
        PreferenceDataStoreFactory.create(
            produceFile = { context.preferencesDataStoreFile("widget_custom_items") }
        )
    )

    private val gson = Gson()

    companion object {
        private val KEY_ITEMS_JSON = stringPreferencesKey("custom_items_json")
    }

    /** 列表 Flow，空时 emit 空 List（不 emit null）。 */
    val itemsFlow: Flow<List<CustomCountdownItem>> = dataStore.data.map { prefs ->
        parseItems(prefs[KEY_ITEMS_JSON])
    }

    /** 一次性读取当前列表。 */
    suspend fun getItems(): List<CustomCountdownItem> = itemsFlow.first()

    /** 根据 id 查找条目（不存在返回 null）。 */
    suspend fun getItem(id: String): CustomCountdownItem? = getItems().firstOrNull { it.id == id }

    /** 新建并持久化条目，返回该条目（含生成的 id）。 */
    suspend fun addItem(
        label: String,
        targetDays: Int,
        startDateEpochDay: Long
    ): CustomCountdownItem {
        val item = CustomCountdownItem(
            id = UUID.randomUUID().toString(),
            label = label.trim(),
            targetDays = targetDays,
            startDateEpochDay = startDateEpochDay,
            createdAt = System.currentTimeMillis()
        )
        // Decoding from prefs inside edit, not from itemsFlow, means the change applies to the
        // value DataStore holds for this transaction.
        dataStore.edit { prefs ->
            val current = parseItems(prefs[KEY_ITEMS_JSON]).toMutableList()
            // New items go to the end, so the stored order is insertion order.
            current += item
            prefs[KEY_ITEMS_JSON] = gson.toJson(current)
        }
        return item
    }

    /** 就地更新已有条目（$id 不存在则不做事）。 */
    suspend fun updateItem(item: CustomCountdownItem) {
        dataStore.edit { prefs ->
            val current = parseItems(prefs[KEY_ITEMS_JSON]).toMutableList()
            val idx = current.indexOfFirst { it.id == item.id }
            if (idx >= 0) {
                current[idx] = item
            } else return@edit
            prefs[KEY_ITEMS_JSON] = gson.toJson(current)
        }
    }

    /** 删除条目。 */
    suspend fun deleteItem(id: String) {
        dataStore.edit { prefs ->
            val current = parseItems(prefs[KEY_ITEMS_JSON]).toMutableList()
            // Removes every entry with this id. The list is rewritten only if at least one entry
            // was removed.
            val removed = current.removeAll { it.id == id }
            if (removed) {
                prefs[KEY_ITEMS_JSON] = gson.toJson(current)
            }
        }
    }

    /** 清空所有自定义倒数日。 */
    suspend fun clearAll() {
        dataStore.edit {
            // Removes every key in this DataStore, not only the items key. itemsFlow then emits an
            // empty list.
            it.clear()
        }
    }

    private fun parseItems(json: String?): List<CustomCountdownItem> {
        // A stored value that fails to decode also yields an empty list. For example, after an
        // unreadable value, addItem stores a one-item list.
        if (json.isNullOrBlank()) return emptyList()
        return try {
            // The TypeToken keeps the List element type at runtime, so Gson builds
            // CustomCountdownItem objects.
            val type = object : TypeToken<List<CustomCountdownItem>>() {}.type
            gson.fromJson<List<CustomCountdownItem>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
