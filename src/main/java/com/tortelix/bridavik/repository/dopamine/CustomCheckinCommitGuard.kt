/*
 * Wraps SharedPreferences so that personal data changes are committed synchronously and undone
 * when a commit fails. edit() snapshots the whole store and returns an editor whose commit runs
 * through permit. A false or throwing commit stores that snapshot as pendingRepair and tries to
 * restore it at once. Every later read or edit runs repair first, so a restore that failed is
 * retried before anything else touches the store.
 */
package com.tortelix.bridavik.repository.dopamine

import android.content.SharedPreferences

internal class CustomCheckinCommitGuard(
    private val delegate: SharedPreferences,
) : SharedPreferences by delegate {
    /**
     * Counts successful commits made through this guard's editors; failed or throwing commits
     * leave it unchanged.
     */
    var commitGeneration = 0L
        private set
    /**
     * Non-null means the store still has to be restored to this snapshot.
     */
    private var pendingRepair: Map<String, Any?>? = null

    // Rewrites the whole store from the snapshot left by a failed commit.
    private fun repair() {
        val source = pendingRepair ?: return
        // clear() first, so keys added by the failed write are removed and not merely overwritten.
        val editor = delegate.edit().clear()
        source.forEach { (key, value) ->
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Long -> editor.putLong(key, value)
                is Int -> editor.putInt(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> editor.putStringSet(key, checkNotNull(value.takeIf { it.all { item -> item is String } }
                    ?.filterIsInstance<String>()?.toSet()) { "本地偏好字段类型无法恢复" })
                else -> error("本地偏好字段类型无法恢复")
            }
        }
        // If the restoring commit fails, this throws and pendingRepair stays set, so each later
        // read or edit retries and throws until a restore succeeds.
        check(editor.commit()) { "本地保存失败尚未恢复，请重试；已保留原状态" }
        pendingRepair = null
    }

    private fun permit(before: Map<String, Any?>, write: () -> Boolean): Boolean {
        val committed = try {
            write()
        } catch (failure: Exception) {
            rollBack(before)
            throw failure
        }
        if (committed) commitGeneration += 1 else rollBack(before)
        return committed
    }

    /**
     * runCatching swallows a failed repair here so the caller sees the commit's own false result
     * or exception; the snapshot stays pending for the next access.
     */
    internal fun rollBack(before: Map<String, Any?>) { pendingRepair = before; runCatching { repair() } }

    override fun getString(key: String?, defValue: String?): String? {
        // Each getter repairs before reading, so a pending restore is applied first or the read
        // throws.
        repair()
        return delegate.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        repair()
        return delegate.getStringSet(key, defValues)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        repair()
        return delegate.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        repair()
        return delegate.getLong(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        repair()
        return delegate.getFloat(key, defValue)
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        repair()
        return delegate.getBoolean(key, defValue)
    }

    override fun contains(key: String?): Boolean {
        repair()
        return delegate.contains(key)
    }

    override fun getAll(): MutableMap<String, *> {
        repair()
        return delegate.all
    }

    override fun edit(): SharedPreferences.Editor {
        repair()
        // The snapshot is taken when edit() is called, with sets copied so that later changes to
        // the store's own set objects cannot alter it.
        val before = delegate.all.mapValues { (_, value) ->
            if (value is Set<*>) value.toSet() else value
        }
        val editor = delegate.edit()
        return object : SharedPreferences.Editor by editor {
            // apply gives no result to check, so asynchronous writes are refused with
            // IllegalStateException.
            override fun apply() = throw IllegalStateException("本地个人数据必须同步确认持久提交")
            override fun commit() = permit(before, editor::commit)

            // Every mutator returns the wrapper, not the delegate editor, so a chained call such
            // as edit().putString(k, v).commit() still reaches the guarded commit.
            override fun clear(): SharedPreferences.Editor {
                editor.clear()
                return this
            }

            override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
                editor.putBoolean(key, value)
                return this
            }

            override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
                editor.putFloat(key, value)
                return this
            }

            override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
                editor.putInt(key, value)
                return this
            }

            override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
                editor.putLong(key, value)
                return this
            }

            override fun putString(key: String?, value: String?): SharedPreferences.Editor {
                editor.putString(key, value)
                return this
            }

            override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
                editor.putStringSet(key, values)
                return this
            }

            override fun remove(key: String?): SharedPreferences.Editor {
                editor.remove(key)
                return this
            }
        }
    }
}
