package com.tortelix.bridavik.sync.backup

import com.google.gson.JsonObject
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository

/**
 * Checks a custom check-in backup before it is stored or applied: every key must be one of this
 * user's backup keys, "legacy_completed" keys hold booleans and all others strings. Throws
 * IllegalStateException on the first entry that breaks this.
 */
object CustomCheckinBackupValidation {
    fun validate(userId: String, values: JsonObject) {
        check(userId.isNotBlank()) { "本地打卡备份账号无效" }
        values.entrySet().forEach { (key, value) ->
            check(CustomCheckinRepository.isLocalBackupKey(userId, key) && value.isJsonPrimitive) {
                "本地打卡备份字段账号或类型无效"
            }
            if (key.startsWith("legacy_completed.$userId.")) {
                check(value.asJsonPrimitive.isBoolean) { "本地打卡备份完成标记类型无效" }
            } else {
                check(value.asJsonPrimitive.isString) { "本地打卡备份记录类型无效" }
            }
        }
    }
}
