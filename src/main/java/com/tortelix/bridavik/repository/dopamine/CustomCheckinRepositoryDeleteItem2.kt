/*
 * Removes a custom item only when it exists, no questionnaire draft selects it, and it has no
 * saved count today.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.LocalDate

internal suspend fun CustomCheckinRepository.deleteItem2(
    userId: String,
    id: String,
) {
        require(userId.isNotBlank() && items(userId).any { it.id == id })
        val culprit = draftModes(userId).firstOrNull { mode -> questionnaireDraftNow(userId, mode)?.selectedIds?.contains(id) == true }
        require(culprit == null) { "未完成问卷正在使用此活动，请先完成或放弃草稿" }
        // Today here is LocalDate.now() in the system default zone.
        require((day(userId, LocalDate.now()).savedCounts[id] ?: 0) == 0) { "今天已保存过此项目，明天再删除" }
        check(prefs.edit().putString(itemsKey(userId), gson.toJson(items(userId).filterNot { it.id == id })).commit())
    }
