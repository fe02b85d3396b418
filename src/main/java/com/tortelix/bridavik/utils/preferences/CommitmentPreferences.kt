/*
 * Keeps the commitment text and a viewed flag in a private preferences file, reached through the
 * getInstance singleton. Saving new text always resets the flag to false, so the text counts as
 * unseen until setCommitmentViewed(true) is called. Clearing removes both keys, after which the
 * text reads as null and the flag as false.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * 戒瘾承诺书偏好设置管理类
 * 用于存储和管理用户的戒瘾承诺书内容及查看状态
 */
class CommitmentPreferences(context: Context) {
    /**
     * Only the application context is kept for the lazily opened preferences.
     */
    private val appContext = context.applicationContext
    // 伴生对象：SharedPreferences文件名和键名常量 + 单例模式实现
    companion object {
        private const val PREFS_NAME = "commitment_prefs"
        private const val KEY_COMMITMENT_TEXT = "commitment_text"
        private const val KEY_COMMITMENT_VIEWED = "commitment_viewed"

        // 使用@Volatile确保多线程可见性
        @Volatile
        private var instance: CommitmentPreferences? = null

        // 单例获取方法（双重检查锁定）
        fun getInstance(context: Context): CommitmentPreferences {
            // The unlocked read is the fast path, and the repeat check under the lock stops two
            // racing threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: CommitmentPreferences(context.applicationContext).also { instance = it }
            }
        }
    }

    // SharedPreferences实例
    private val prefs: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The file is opened on first use of prefs, not in the constructor, and the synchronized
        // lazy makes concurrent first access create it once.
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    // 清除所有承诺书相关的偏好设置
    fun clearAllCommitmentPrefs() {
        prefs.edit {
            remove(KEY_COMMITMENT_TEXT)
            remove(KEY_COMMITMENT_VIEWED)
        }
    }

    // 获取保存的承诺书文本（可为null）
    fun getCommitmentText(): String? {
        return prefs.getString(KEY_COMMITMENT_TEXT, null)
    }

    // 获取承诺书查看状态（默认false）
    fun isCommitmentViewed(): Boolean {
        return prefs.getBoolean(KEY_COMMITMENT_VIEWED, false)
    }

    // 设置承诺书查看状态（自动应用修改）
    fun setCommitmentViewed(viewed: Boolean) {
        prefs.edit { putBoolean(KEY_COMMITMENT_VIEWED, viewed) }
    }

    // 保存承诺书文本并重置查看状态为false
    fun saveCommitment(text: String) {
        prefs.edit {
            putString(KEY_COMMITMENT_TEXT, text)
            // This is written in the same edit as the text, so both are applied together.
            putBoolean(KEY_COMMITMENT_VIEWED, false)
        }
    }
}
