/*
 * Persists the ids of hidden home-screen buttons as one string set in a private preferences file,
 * serving as the HiddenHomeButtonsStore.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.TreeSet

/**
 * 使用 SharedPreferences 持久化管理主页隐藏按钮的配置。
 */
class HiddenHomeButtonsPreferences(context: Context) : HiddenHomeButtonsStore {

    companion object {
        private const val PREFS_NAME = "home_button_preferences"
        private const val KEY_HIDDEN_IDS = "home_hidden_buttons_v1"
    }

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 读取当前被隐藏的按钮 id。
     */
    override fun loadHiddenIds(): Set<String> =
        prefs.getStringSet(KEY_HIDDEN_IDS, emptySet())?.toSet() ?: emptySet()

    /**
     * 保存新的隐藏按钮集合。
     */
    override fun saveHiddenIds(ids: Set<String>) {
        prefs.edit {
            // An empty set removes the key instead of storing an empty one, and reads give an
            // empty set either way.
            if (ids.isEmpty()) {
                remove(KEY_HIDDEN_IDS)
            } else {
                putStringSet(KEY_HIDDEN_IDS, TreeSet(ids))
            }
        }
    }
}
