/*
 * Holds two home-screen card visibility flags, writes each change to a private preferences file
 * and mirrors it in a StateFlow that observers collect. The flow is seeded from the stored values
 * when the singleton is built, so it starts with the choices from earlier sessions.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 管理首页时间卡片的隐藏状态
 */
@Singleton
class HomeTimePreferences @Inject constructor(
    @ApplicationContext context: Context
) {
    // 私有伴生对象
    private companion object {
        const val KEY_STREAK_HIDDEN = "streak_hidden"
        const val KEY_LIFE_DAYS_HIDDEN = "life_days_hidden"
    }

    private val prefs = context.getSharedPreferences("home_time_prefs", Context.MODE_PRIVATE)
    private val mutableState = MutableStateFlow(
        HomeTimeVisibility(
            isStreakHidden = prefs.getBoolean(KEY_STREAK_HIDDEN, false),
            isLifeDaysHidden = prefs.getBoolean(KEY_LIFE_DAYS_HIDDEN, false)
        )
    )

    /**
     * This is a read-only view, and only the two setters below change its value.
     */
    val state: StateFlow<HomeTimeVisibility> = mutableState.asStateFlow()

    /**
     * 更新戒瘾天数卡片的可见性
     */
    @Synchronized
    fun setStreakHidden(hidden: Boolean) {
        prefs.edit {
            putBoolean(KEY_STREAK_HIDDEN, hidden)
        }
        // copy keeps the other flag unchanged, and @Synchronized stops the two setters from
        // interleaving this read-modify-write and losing an update.
        mutableState.value = mutableState.value.copy(isStreakHidden = hidden)
    }

    /**
     * 更新人生天数卡片的可见性
     */
    @Synchronized
    fun setLifeDaysHidden(hidden: Boolean) {
        prefs.edit {
             putBoolean(KEY_LIFE_DAYS_HIDDEN, hidden)
        }
        mutableState.value = mutableState.value.copy(isLifeDaysHidden = hidden)
    }
}
