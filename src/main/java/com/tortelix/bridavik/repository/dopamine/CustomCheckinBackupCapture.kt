/*
 * Builds a Gson JSON backup of one user's local check-in preferences, keeping only keys the
 * repository accepts as local backup keys. personal adds the serialized catalog under
 * items.<userId>.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.Gson
import com.google.gson.JsonObject

internal object CustomCheckinBackupCapture {
    fun exact(userId: String, stored: Map<String, *>, gson: Gson) = JsonObject().apply {
        stored.forEach { (key, value) ->
            if (!CustomCheckinRepository.isLocalBackupKey(userId, key)) return@forEach
            // Only String and Boolean values are copied; any other type under a backup key throws
            // IllegalStateException and aborts the whole capture.
            check(value is String || value is Boolean) { "不支持的本地打卡备份字段类型" }
            add(key, gson.toJsonTree(value))
        }
    }

    // Nothing but server days or legacy completions captured: the backup stays empty.
    fun personal(
        userId: String,
        stored: Map<String, *>,
        gson: Gson,
        displayedCatalog: () -> Any,
    ) = exact(userId, stored, gson).run {
        if (keySet().any { it != "server_days.$userId" &&
                !it.startsWith("legacy_completed.$userId.") }) {
            addProperty("items.$userId", gson.toJson(displayedCatalog()))
            this
        } else {
            JsonObject()
        }
    }
}
