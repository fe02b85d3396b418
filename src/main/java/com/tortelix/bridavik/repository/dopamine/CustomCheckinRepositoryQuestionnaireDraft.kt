/*
 * Loads one questionnaire draft, stored as JSON under a key built from the user and the mode.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy

/** 读取该用户在指定问卷模式下保存的草稿，没有则返回 null。 */
suspend fun com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository.questionnaireDraft(userId: String, mode: String): CustomCheckinQuestionnaireDraft? {
    require(userId.isNotBlank())
    require(CalendarCheckinPolicy.isQuestionnaireMode(mode))
    // A missing key makes getString return null, so the function returns null without parsing.
    return prefs.getString(draftKey(userId, mode), null)?.let {
        gson.fromJson(it, CustomCheckinQuestionnaireDraft::class.java)
    }
}
